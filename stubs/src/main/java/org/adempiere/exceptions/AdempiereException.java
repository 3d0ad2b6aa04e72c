/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.exceptions;

public class AdempiereException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AdempiereException(String message) {
		super(message);
	}

	public AdempiereException(String message, Throwable cause) {
		super(message, cause);
	}
}

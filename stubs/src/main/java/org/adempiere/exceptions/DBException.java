/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.exceptions;

import java.sql.SQLException;

/** Wraps the SQLException of a statement. */
public class DBException extends AdempiereException {

	private static final long serialVersionUID = 1L;

	public DBException(SQLException e, String sql) {
		super(e.getLocalizedMessage() + " [" + sql + "]", e);
	}
}

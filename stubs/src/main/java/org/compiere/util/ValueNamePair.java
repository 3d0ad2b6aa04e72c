/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.util;

public class ValueNamePair {

	private final String value;
	private final String name;

	public ValueNamePair(String value, String name) {
		this.value = value;
		this.name = name;
	}

	public String getValue() {
		return value;
	}
}

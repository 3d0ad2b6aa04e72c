/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.util;

public class Util {

	public static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}
}

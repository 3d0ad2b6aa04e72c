/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.util;

import java.util.Properties;

/** No translations here: a key stands for itself. */
public class Msg {

	public static String translate(Properties ctx, String key) {
		return key;
	}
}

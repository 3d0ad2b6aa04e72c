/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.webui.util;

import org.adempiere.webui.component.Window;

public class ZKUpdateUtil {

	public static void setWidth(Window window, String width) {
		window.width = width;
	}
}

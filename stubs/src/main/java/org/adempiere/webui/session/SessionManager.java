/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.webui.session;

import java.util.ArrayList;
import java.util.List;

import org.adempiere.webui.component.Window;

/** The desktop is not rebuilt: it keeps the windows it was asked to show. */
public class SessionManager {

	private static final Desktop desktop = new Desktop();

	public static Desktop getAppDesktop() {
		return desktop;
	}

	public static class Desktop {

		public final List<Window> shown = new ArrayList<>();

		public void showWindow(Window window) {
			shown.add(window);
		}
	}
}

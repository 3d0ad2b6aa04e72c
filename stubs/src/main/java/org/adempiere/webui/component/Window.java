/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.webui.component;

import java.util.HashMap;
import java.util.Map;

/** A window of the desktop: its title, width and attributes. */
public class Window {

	public final String title;
	public String width;
	public final Map<String, Object> attributes = new HashMap<>();

	public Window(String title) {
		this.title = title;
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}
}

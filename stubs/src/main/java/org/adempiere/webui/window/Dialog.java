/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.webui.window;

import java.util.ArrayList;
import java.util.List;

import org.adempiere.util.Callback;

/** Message boxes: info and error keep and print what they show; ask answers with the reply set here. */
public class Dialog {

	public static final List<String> SHOWN = new ArrayList<>();
	public static boolean reply;

	public static void info(int windowNo, String message) {
		show("Info: " + message);
	}

	public static void error(int windowNo, String title, String message) {
		show(title + ": " + message);
	}

	public static void ask(int windowNo, String message, Callback<Boolean> callback) {
		show("Ask: " + message + " -> " + (reply ? "yes" : "no"));
		callback.onCallback(reply);
	}

	private static void show(String text) {
		SHOWN.add(text);
		System.out.println("[dialog] " + text);
	}
}

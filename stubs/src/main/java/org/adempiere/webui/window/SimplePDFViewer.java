/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.webui.window;

import java.io.IOException;
import java.io.InputStream;

import org.adempiere.webui.component.Window;

/** The renderer is not rebuilt: the viewer keeps its title and content. */
public class SimplePDFViewer extends Window {

	public final byte[] content;

	public SimplePDFViewer(String title, InputStream pdfInput) throws IOException {
		super(title);
		try (pdfInput) {
			content = pdfInput.readAllBytes();
		}
	}
}

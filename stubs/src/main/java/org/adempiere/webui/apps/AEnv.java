/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.webui.apps;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

public class AEnv {

	/** The renderer is not rebuilt: the merge joins the files one after another. */
	public static void mergePdf(List<File> pdfList, File outFile) throws IOException {
		try (OutputStream out = Files.newOutputStream(outFile.toPath())) {
			for (File pdf : pdfList)
				Files.copy(pdf.toPath(), out);
		}
	}
}

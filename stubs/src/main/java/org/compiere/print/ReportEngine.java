/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.print;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Properties;

/** The host's renderer is not rebuilt: getPDF() writes a small file that names the report and record. */
public class ReportEngine {

	public static final int REMITTANCE = 3;

	private final int type;
	private final int recordId;

	private ReportEngine(int type, int recordId) {
		this.type = type;
		this.recordId = recordId;
	}

	public static ReportEngine get(Properties ctx, int type, int Record_ID, String trxName, int windowNo) {
		return new ReportEngine(type, Record_ID);
	}

	public File getPDF() {
		try {
			File file = File.createTempFile("Remittance_" + recordId + "_", ".pdf");
			Files.writeString(file.toPath(), "report " + type + " of record " + recordId + "\n");
			return file;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

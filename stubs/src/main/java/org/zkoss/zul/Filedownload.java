/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.zkoss.zul;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of ZK's browser download: writes the stream under its name into the download folder,
 * the setting host.download.dir (default: download/ in the temporary folder), and keeps the file.
 */
public class Filedownload {

	public static final List<File> DOWNLOADS = new ArrayList<>();

	public static void save(InputStream content, String contentType, String name) {
		File dir = new File(System.getProperty("host.download.dir", System.getProperty("java.io.tmpdir") + "/download"));
		File file = new File(dir, name);
		try (content) {
			Files.createDirectories(dir.toPath());
			Files.copy(content, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		DOWNLOADS.add(file);
	}
}

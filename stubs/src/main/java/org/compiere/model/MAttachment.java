/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.model;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.adempiere.exceptions.DBException;
import org.compiere.util.DB;

/** Files attached to a record: saveEx stores each entry (name and content) with the text in AD_Attachment. */
public class MAttachment {

	private final int tableId;
	private final int recordId;
	private final String trxName;
	private final List<File> entries = new ArrayList<>();
	private String textMsg;

	public MAttachment(Properties ctx, int AD_Table_ID, int Record_ID, String trxName) {
		this.tableId = AD_Table_ID;
		this.recordId = Record_ID;
		this.trxName = trxName;
	}

	public void addEntry(File file) {
		entries.add(file);
	}

	public void setTextMsg(String textMsg) {
		this.textMsg = textMsg;
	}

	public void saveEx() {
		String sql = "INSERT INTO AD_Attachment (AD_Table_ID, Record_ID, Title, TextMsg, BinaryData) VALUES (?,?,?,?,?)";
		PreparedStatement pstmt = DB.prepareStatement(sql, trxName);
		try {
			for (File entry : entries) {
				pstmt.setInt(1, tableId);
				pstmt.setInt(2, recordId);
				pstmt.setString(3, entry.getName());
				pstmt.setString(4, textMsg);
				pstmt.setBytes(5, Files.readAllBytes(entry.toPath()));
				pstmt.executeUpdate();
			}
		} catch (SQLException e) {
			throw new DBException(e, sql);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			DB.close(null, pstmt);
		}
	}
}

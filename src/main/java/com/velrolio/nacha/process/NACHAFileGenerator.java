/*
 * Turns a comma-joined list of payment IDs into one NACHA file on disk, and can then store that
 * file as an attachment of a record. getFinalNachaFile reads each payment with its paying bank,
 * organization tax ID, client and payee in one query. It builds the file header and a single PPD
 * batch from the first row and adds one entry per row. It then writes the records, the control
 * records and the padding rows to the temporary directory. addAttachment takes the returned file,
 * as the pay selection process does for each bank account.
 */
package com.velrolio.nacha.process;

import com.velrolio.nacha.batch.Batch;
import com.velrolio.nacha.entry.Entry;
import com.velrolio.nacha.file.NACHAFile;
import com.velrolio.nacha.other.Utils;

import java.io.File;
import java.io.IOException;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.adempiere.exceptions.DBException;
import org.compiere.model.MAttachment;
import org.compiere.model.PO;
import org.compiere.util.DB;
import org.compiere.util.Util;

/**
 * Writes the NACHA file of one paying bank account's direct deposit payments.
 */
public class NACHAFileGenerator {

	/** The payments with their paying bank, organization tax ID, client and payee. */
	private static final String SQL_PAYMENTS = "SELECT bank.RoutingNo AS BankRoutingNo, bank.Name AS BankName,"
			+ " ba.AccountNo AS BankAccountNo, oi.TaxID, cl.Name AS ClientName, pmt.RoutingNo, pmt.AccountNo,"
			+ " pmt.PayAmt, pmt.A_Name, bpa.BankAccountType, bp.Value AS BPValue, bp.Name AS BPName"
			+ " FROM C_Payment pmt"
			+ " JOIN C_BankAccount ba ON ba.C_BankAccount_ID = pmt.C_BankAccount_ID"
			+ " JOIN C_Bank bank ON bank.C_Bank_ID = ba.C_Bank_ID"
			+ " JOIN AD_OrgInfo oi ON oi.AD_Org_ID = pmt.AD_Org_ID"
			+ " JOIN AD_Client cl ON cl.AD_Client_ID = pmt.AD_Client_ID"
			+ " JOIN C_BPartner bp ON bp.C_BPartner_ID = pmt.C_BPartner_ID"
			+ " LEFT JOIN C_BP_BankAccount bpa ON bpa.C_BP_BankAccount_ID = pmt.C_BP_BankAccount_ID"
			+ " WHERE pmt.C_Payment_ID IN (%s) ORDER BY pmt.C_Payment_ID";

	/**
	 * @param paymentIds	comma-joined C_Payment_IDs of one paying bank account
	 * @param nachaDate		effective entry date, yyMMdd
	 * @return				the NACHA file, named after the bank account and the date
	 */
	public static File getFinalNachaFile(Object paymentIds, String trxName, String nachaDate) throws IOException {
		String[] ids = paymentIds.toString().split(",");
		// Builds one placeholder per ID, so "5,7,9" becomes IN (?,?,?) and the IDs are bound as
		// integers below rather than pasted into the SQL.
		String sql = String.format(SQL_PAYMENTS, String.join(",", Collections.nCopies(ids.length, "?")));
		NACHAFile nachaFile = null;
		Batch batch = null;
		String bankAccountNo = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = DB.prepareStatement(sql, trxName);
			for (int i = 0; i < ids.length; i++)
				pstmt.setInt(i + 1, Integer.parseInt(ids[i].trim()));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// The first row names the paying bank, the organization and the client for the file.
				if (nachaFile == null) {
					bankAccountNo = rs.getString("BankAccountNo");
					Map<String, Object> fileOptions = new HashMap<String, Object>();
					fileOptions.put("immediateDestination", rs.getString("BankRoutingNo"));
					fileOptions.put("immediateDestinationName", rs.getString("BankName"));
					fileOptions.put("immediateOrigin", rs.getString("TaxID"));
					fileOptions.put("immediateOriginName", rs.getString("ClientName"));
					nachaFile = new NACHAFile(fileOptions);

					Map<String, Object> batchOptions = new HashMap<String, Object>();
					// Service class 220 marks a credits-only batch, which matches the credit
					// transaction codes set on each entry below.
					batchOptions.put("serviceClassCode", "220");
					batchOptions.put("companyName", rs.getString("ClientName"));
					batchOptions.put("companyIdentification", rs.getString("TaxID"));
					batchOptions.put("standardEntryClassCode", "PPD");
					batchOptions.put("companyEntryDescription", "PAYMENT");
					batchOptions.put("effectiveEntryDate", nachaDate);
					batchOptions.put("originatingDFI", rs.getString("BankRoutingNo"));
					batch = new Batch(batchOptions);
					nachaFile.addBatch(batch);
				}
				Map<String, Object> entryOptions = new HashMap<String, Object>();
				// A savings account (type S) gets code 32; every other payment gets checking code
				// 22, including one with no partner bank account, where the LEFT JOIN gives null.
				entryOptions.put("transactionCode", "S".equals(rs.getString("BankAccountType")) ? "32" : "22");
				entryOptions.put("receivingDFI", rs.getString("RoutingNo"));
				entryOptions.put("DFIAccount", rs.getString("AccountNo"));
				// Converts to whole cents: 100.00 becomes 10000, and 25.505 becomes 2550.5 and
				// then 2551 after HALF_UP rounding.
				entryOptions.put("amount", rs.getBigDecimal("PayAmt").movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
				entryOptions.put("idNumber", rs.getString("BPValue"));
				String name = rs.getString("A_Name");
				// The payment's A_Name wins; an empty or null one falls back to the business
				// partner's name.
				entryOptions.put("individualName", Util.isEmpty(name) ? rs.getString("BPName") : name);
				batch.addEntry(new Entry(entryOptions));
			}
		} catch (SQLException e) {
			throw new DBException(e, sql);
		} finally {
			DB.close(rs, pstmt);
		}

		List<String> lines = new ArrayList<String>();
		nachaFile.generateFile(lines::add);
		nachaFile.generateControl(lines::add);
		// After the file header, batches and file control, pads the record count up to a multiple
		// of ten; six records, as for one batch of two entries, get four padding rows.
		nachaFile.generatePaddedRows(Utils.getNextMultipleDiff(lines.size(), 10), rows -> {
			// When the count is already a multiple of ten the padding string is empty, and
			// skipping it keeps a blank line out of the file.
			if (!rows.isEmpty())
				lines.add(rows);
		});
		// Padding arrives as one string of rows joined by the line separator, so it is one list
		// element here; every element still ends with a line break.
		StringBuilder content = new StringBuilder();
		for (String line : lines)
			content.append(line).append(Utils.newLineChar());
		// The name depends only on the bank account number and the date, so a second run for the
		// same account and date overwrites the earlier file.
		File file = new File(System.getProperty("java.io.tmpdir"), "NACHA_" + bankAccountNo + "_" + nachaDate + ".txt");
		Files.writeString(file.toPath(), content);
		return file;
	}

	/**
	 * Stores the file as an attachment of the record.
	 */
	public static void addAttachment(PO po, File file, String trxName) {
		// The attachment is keyed by the record's table and ID, and saveEx throws if it cannot be
		// stored.
		MAttachment attach = new MAttachment(po.getCtx(), po.get_Table_ID(), po.get_ID(), trxName);
		attach.addEntry(file);
		attach.saveEx();
	}
}

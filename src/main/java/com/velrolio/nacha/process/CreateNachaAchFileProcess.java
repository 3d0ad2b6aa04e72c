package com.velrolio.nacha.process;

import com.velrolio.nacha.other.Utils;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MPaySelection;
import org.compiere.process.SvrProcess;
import org.compiere.util.DB;

/**
 * Run on a pay selection (Record_ID): writes one NACHA file per bank account of its AP payments and
 * attaches each to the pay selection.
 */
public class CreateNachaAchFileProcess extends SvrProcess {

	/** One row per bank account: the comma-joined IDs of the pay selection's payments of a doc base type. */
	private static final String SQL_PAYMENTS = "SELECT string_agg(pmt.C_Payment_ID::text, ',')"
			+ " FROM C_Payment pmt JOIN C_PaySelectionCheck chk ON pmt.C_Payment_ID = chk.C_Payment_ID"
			+ " JOIN C_DocType dt ON dt.C_DocType_ID = pmt.C_DocType_ID"
			+ " WHERE dt.DocBaseType = ? AND chk.C_PaySelection_ID = ? GROUP BY pmt.C_BankAccount_ID";

	private int p_C_PaySelection_ID;

	@Override
	protected void prepare() {
		p_C_PaySelection_ID = getRecord_ID();
	}

	@Override
	protected String doIt() throws Exception {
		MPaySelection paySel = new MPaySelection(getCtx(), p_C_PaySelection_ID, get_TrxName());
		String nachaDate = Utils.getNACHADate(paySel.getPayDate());
		List<String> fileNames = new ArrayList<String>();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = DB.prepareStatement(SQL_PAYMENTS, get_TrxName());
			pstmt.setString(1, "APP");
			pstmt.setInt(2, p_C_PaySelection_ID);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				File file = NACHAFileGenerator.getFinalNachaFile(rs.getString(1), get_TrxName(), nachaDate);
				NACHAFileGenerator.addAttachment(paySel, file, get_TrxName());
				fileNames.add(file.getName());
			}
		} finally {
			DB.close(rs, pstmt);
		}
		if (fileNames.isEmpty())
			throw new AdempiereException("No AP payments in pay selection " + p_C_PaySelection_ID);
		return "NACHA files attached: " + String.join(", ", fileNames);
	}
}

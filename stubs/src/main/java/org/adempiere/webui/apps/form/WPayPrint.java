/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.webui.apps.form;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.adempiere.exceptions.DBException;
import org.adempiere.webui.component.Button;
import org.adempiere.webui.component.Listbox;
import org.adempiere.webui.editor.WNumberEditor;
import org.adempiere.webui.panel.ADForm;
import org.adempiere.webui.panel.IFormController;
import org.adempiere.webui.window.Dialog;
import org.compiere.model.MPaySelectionCheck;
import org.compiere.util.DB;
import org.compiere.util.Env;
import org.compiere.util.ValueNamePair;
import org.zkoss.zk.ui.event.Event;

/**
 * The host's Payment Print/Export form. Its widgets are public so that the example and the tests
 * can act as the user: choose a pay selection and a payment rule, then press Print.
 */
public class WPayPrint implements IFormController {

	protected static final Logger log = Logger.getLogger(WPayPrint.class.getName());

	public final Button bPrint = new Button();
	public final Listbox fPaymentRule = new Listbox();
	public final WNumberEditor fDocumentNo = new WNumberEditor();
	protected int m_WindowNo = 0;
	protected MPaySelectionCheck[] m_checks;
	private final ADForm form = new ADForm();
	private int paySelectionId;
	/** Set when the host's own check print ran, and when the form closed. */
	public boolean printed, disposed;

	/** Loads the payment rules of the pay selection's checks and the next document number. */
	public void setPaySelection(int C_PaySelection_ID) {
		paySelectionId = C_PaySelection_ID;
		fPaymentRule.removeAllItems();
		for (String rule : list("SELECT DISTINCT PaymentRule FROM C_PaySelectionCheck WHERE C_PaySelection_ID=? ORDER BY 1"))
			fPaymentRule.addItem(new ValueNamePair(rule, rule));
		fDocumentNo.setValue(DB.getSQLValue(null,
				"SELECT COALESCE(MAX(CAST(DocumentNo AS INTEGER)), 999) + 1 FROM C_Payment WHERE DocumentNo ~ '^[0-9]+$'"));
	}

	/** Loads the checks of the pay selection with that payment rule; false, with a dialog, when there are none. */
	protected boolean getChecks(String PaymentRule) {
		List<MPaySelectionCheck> checks = new ArrayList<>();
		for (String id : list("SELECT C_PaySelectionCheck_ID FROM C_PaySelectionCheck WHERE C_PaySelection_ID=? AND PaymentRule=? ORDER BY 1", PaymentRule))
			checks.add(new MPaySelectionCheck(Env.getCtx(), Integer.parseInt(id), null));
		m_checks = checks.toArray(new MPaySelectionCheck[0]);
		if (m_checks.length == 0)
			Dialog.error(m_WindowNo, "Error", "No checks for payment rule " + PaymentRule);
		return m_checks.length > 0;
	}

	/** Numbers each check from startDocumentNo, creates its payment (ARR for a receipt, else APP) and links it. */
	protected void createCheckDocuments(int startDocumentNo, String PaymentRule) {
		String insert = "INSERT INTO C_Payment (AD_Client_ID, AD_Org_ID, C_DocType_ID, DocumentNo, C_BankAccount_ID,"
				+ " C_BPartner_ID, C_BP_BankAccount_ID, RoutingNo, AccountNo, A_Name, PayAmt, DateTrx, IsReceipt)"
				+ " SELECT c.AD_Client_ID, c.AD_Org_ID, dt.C_DocType_ID, ?, ps.C_BankAccount_ID, c.C_BPartner_ID,"
				+ " c.C_BP_BankAccount_ID, ba.RoutingNo, ba.AccountNo, ba.A_Name, c.PayAmt, ps.PayDate, c.IsReceipt"
				+ " FROM C_PaySelectionCheck c JOIN C_PaySelection ps ON ps.C_PaySelection_ID = c.C_PaySelection_ID"
				+ " LEFT JOIN C_BP_BankAccount ba ON ba.C_BP_BankAccount_ID = c.C_BP_BankAccount_ID"
				+ " JOIN C_DocType dt ON dt.AD_Client_ID = c.AD_Client_ID"
				+ " AND dt.DocBaseType = CASE WHEN c.IsReceipt = 'Y' THEN 'ARR' ELSE 'APP' END"
				+ " WHERE c.C_PaySelectionCheck_ID = ? RETURNING C_Payment_ID";
		String update = "UPDATE C_PaySelectionCheck SET DocumentNo=?, C_Payment_ID=? WHERE C_PaySelectionCheck_ID=?";
		int documentNo = startDocumentNo;
		for (MPaySelectionCheck check : m_checks) {
			String no = String.valueOf(documentNo++);
			int paymentId = DB.getSQLValue(null, insert, no, check.getC_PaySelectionCheck_ID());
			if (paymentId < 0)
				throw new IllegalStateException("No payment created for check " + check.getC_PaySelectionCheck_ID());
			PreparedStatement pstmt = DB.prepareStatement(update, null);
			try {
				pstmt.setString(1, no);
				pstmt.setInt(2, paymentId);
				pstmt.setInt(3, check.getC_PaySelectionCheck_ID());
				pstmt.executeUpdate();
			} catch (SQLException e) {
				throw new DBException(e, update);
			} finally {
				DB.close(null, pstmt);
			}
		}
	}

	/** The host's own check print. */
	protected void cmd_print() {
		printed = true;
	}

	public void onEvent(Event e) {
		if (e.getTarget() == bPrint)
			cmd_print();
	}

	public void dispose() {
		disposed = true;
	}

	@Override
	public ADForm getForm() {
		return form;
	}

	private List<String> list(String sql, Object... params) {
		List<String> values = new ArrayList<>();
		PreparedStatement pstmt = DB.prepareStatement(sql, null);
		ResultSet rs = null;
		try {
			pstmt.setInt(1, paySelectionId);
			for (int i = 0; i < params.length; i++)
				pstmt.setObject(i + 2, params[i]);
			rs = pstmt.executeQuery();
			while (rs.next())
				values.add(rs.getString(1));
		} catch (SQLException e) {
			throw new DBException(e, sql);
		} finally {
			DB.close(rs, pstmt);
		}
		return values;
	}
}

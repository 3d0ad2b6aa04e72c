/*
 * Replaces the pay-print step with NACHA file generation when the payment rule is "T" and keeps
 * the inherited print command for every other rule. Once the payment documents are created from
 * the checks loaded into m_checks, AP payments of the pay selection are grouped by bank account.
 * One NACHA file is produced per group, attached to the pay selection and offered for download.
 * The user is then asked about remittances; on yes, one remittance PDF is built per check, mailed
 * where the bank account has an e-mail, and the merged PDF is shown. AR receipts in the same
 * selection are only counted and reported.
 */
package com.velrolio.nacha.form;

import com.velrolio.nacha.other.Utils;
import com.velrolio.nacha.process.NACHAFileGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.adempiere.exceptions.DBException;
import org.adempiere.util.Callback;
import org.adempiere.webui.apps.AEnv;
import org.adempiere.webui.apps.form.WPayPrint;
import org.adempiere.webui.session.SessionManager;
import org.adempiere.webui.util.ZKUpdateUtil;
import org.adempiere.webui.window.Dialog;
import org.adempiere.webui.window.SimplePDFViewer;
import org.compiere.model.MAttachment;
import org.compiere.model.MClient;
import org.compiere.model.MMailText;
import org.compiere.model.MPaySelection;
import org.compiere.model.MPaySelectionCheck;
import org.compiere.model.MTable;
import org.compiere.model.MUser;
import org.compiere.model.X_AD_PrintForm;
import org.compiere.print.ReportEngine;
import org.compiere.util.DB;
import org.compiere.util.EMail;
import org.compiere.util.Env;
import org.compiere.util.Msg;
import org.compiere.util.Util;
import org.idempiere.ui.zk.annotation.Form;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Filedownload;

/**
 * The form is registered under the standard pay-print form name, so that name maps to this
 * subclass.
 */
@Form(name = "org.compiere.apps.form.VPayPrint")
public class WPayPrintNACHA extends WPayPrint {

	protected void confirm_sp_print(String PaymentRule) {
		generateNACHAFile(PaymentRule);

	}
	
	@Override
	public void onEvent(Event e) {
		if (e.getTarget() == bPrint) {
			// The rule comes from the selected list item, and the comparison ignores case, so both
			// "t" and "T" lead to NACHA generation.
			String PaymentRule = fPaymentRule.getSelectedItem().toValueNamePair().getValue();
			if (PaymentRule.equalsIgnoreCase("T"))
				confirm_sp_print(PaymentRule);
			else
				super.cmd_print();
		} else {
			super.onEvent(e);
		}
	}
	
	/**
	 *  Creates the payment documents and the NACHA files for direct deposit payments
	 */
	private void generateNACHAFile (String paymentRule)
	{
		// getChecks fills m_checks for the chosen rule; false means there is nothing to process.
		if (!getChecks (paymentRule))
			return;
		String sql;

		// The number field holds the first document number handed to createCheckDocuments.
		int startDocumentNo = ((Number)fDocumentNo.getValue()).intValue();
		if (log.isLoggable(Level.CONFIG)) log.config("DocumentNo=" + startDocumentNo);

		try
		{
			// A failure here is logged and shown, and no file is produced.
			createCheckDocuments (startDocumentNo, paymentRule);
		}
		catch (Exception e)
		{
			log.log(Level.SEVERE, e.getLocalizedMessage(), e);
			Dialog.error(m_WindowNo, "Error", e.getLocalizedMessage());
			return;
		}

		try {
			// Only the first check decides the branch; if its rule is not "T", the method ends
			// with no files and no dialog.
			if (m_checks[0].getPaymentRule().equalsIgnoreCase("T")) {
				MClient client = new MClient(Env.getCtx(),m_checks[0].getAD_Client_ID(),m_checks[0].get_TrxName());

				// If the client has several print forms, whichever row the query returns first is
				// used.
				int AD_PrintForm_ID = DB.getSQLValue(null,"Select AD_PrintForm_ID From AD_PrintForm Where AD_Client_ID = ? ", client.getAD_Client_ID());
				X_AD_PrintForm	printForm = new X_AD_PrintForm(Env.getCtx(),AD_PrintForm_ID,client.get_TrxName());
				MUser user = new MUser(Env.getCtx(),m_checks[0].getCreatedBy(),client.get_TrxName());
				// One mail template supplies the same subject and body for every remittance e-mail
				// sent in the callback.
				MMailText mail = (MMailText) printForm.getRemittance_MailText();
				String subject = mail.getMailHeader();
				String message = mail.getMailText(false);

				// Grouping by bank account makes string_agg return one comma-separated list of
				// payment IDs per account, limited to document base type APP.
				sql = " SELECT string_agg(pmt.C_Payment_ID::text, ',') "
						+ " FROM C_Payment pmt JOIN C_PaySelectionCheck chk ON pmt.C_Payment_ID = chk.C_Payment_ID "
						+ " JOIN C_DocType dt ON dt.C_DocType_ID = pmt.C_DocType_ID "
						+ " WHERE DocBaseType = 'APP' AND pmt.AD_Client_ID = " + Env.getAD_Client_ID(Env.getCtx()) + " AND chk.C_PaySelection_ID = "
						+ m_checks[0].getC_PaySelection_ID() + " group by pmt.C_BankAccount_ID";

				String sql_ARR = " SELECT string_agg(pmt.C_Payment_ID::text, ',') "
						+ " FROM C_Payment pmt JOIN C_PaySelectionCheck chk ON pmt.C_Payment_ID = chk.C_Payment_ID "
						+ " JOIN C_DocType dt ON dt.C_DocType_ID = pmt.C_DocType_ID "
						+ " WHERE DocBaseType = 'ARR' AND pmt.AD_Client_ID = " + Env.getAD_Client_ID(Env.getCtx()) + " AND chk.C_PaySelection_ID = "
						+ m_checks[0].getC_PaySelection_ID() + " group by pmt.C_BankAccount_ID";

				// Only the first row is read, so with receipts on several bank accounts only the
				// first account's count is shown; for example, "101,102,103" splits into a count
				// of 3.
				String ids_ARR = DB.getSQLValueString(m_checks[0].get_TrxName(), sql_ARR);
				int count_ARR = Util.isEmpty(ids_ARR) ? 0 : ids_ARR.split(",").length;
				if (count_ARR > 0) {
					Dialog.info(m_WindowNo, "AR Receipts are omitted from ACH File creation: no of receipts: " + count_ARR);
				}

				PreparedStatement pstmt = null;
				ResultSet rs = null;

				List<File> files = new ArrayList<File>();

				try
				{
					pstmt = DB.prepareStatement(sql, null);
					rs = pstmt.executeQuery ();

					// one NACHA file per bank account
					while (rs.next ())
					{
						// The same pay selection is reloaded on each row; its pay date drives the
						// file date.
						MPaySelection paySel = (MPaySelection) MTable.get(Env.getCtx(),MPaySelection.Table_ID).getPO(m_checks[0].getC_PaySelection_ID(), m_checks[0].get_TrxName());
						// The date is the later of tomorrow and the pay date, formatted as yyMMdd.
						String nachaDate = Utils.getNACHADate(paySel.getPayDate());
						File nafile = NACHAFileGenerator.getFinalNachaFile(rs.getObject(1),null,nachaDate);
						files.add(nafile);
						NACHAFileGenerator.addAttachment(paySel,nafile,null);
					}
				}
				catch (SQLException e)
				{
					// DBException is unchecked, so it passes the IOException handler below, and no
					// download or remittance prompt happens.
					throw new DBException(e, sql);
				}
				finally
				{
					DB.close(rs, pstmt);
					rs = null; pstmt = null;
				}
				// Opening a file stream can throw FileNotFoundException, which the outer
				// IOException handler turns into an error dialog.
				for(File nafile : files)
					Filedownload.save(new FileInputStream(nafile),"text/plain",nafile.getName());
				// The callback runs only after the user answers, using the client, user, mail
				// texts and print form captured above.
				Dialog.ask(m_WindowNo, "SP_VPayPrintPrintRemittance",new Callback<Boolean>() {
					@Override
					public void onCallback(Boolean result) {
						SimplePDFViewer remitViewer = null;
						List<File> pdfList = new ArrayList<File>();
						if (result)
						{
							// Every check contributes a PDF to the merged view. Only checks whose
							// bank account has an e-mail are mailed, and sent mails get an attachment.
							for(MPaySelectionCheck check : m_checks)
							{
								String emails = check.getC_BP_BankAccount().getA_EMail();
								ReportEngine re = ReportEngine.get (Env.getCtx(), ReportEngine.REMITTANCE , check.getC_PaySelectionCheck_ID(),check.get_TrxName(),m_WindowNo);
								File pdfFile = re.getPDF();
								pdfList.add(pdfFile);
								// A PDF is added to the merged view even when its mail fails; only
								// a successful send leads to the attachment below.
								if (!Util.isEmpty(emails)) {
									EMail email =client.createEMail(user, emails, subject,message, true);
									email.addAttachment(pdfFile);
									if (!EMail.SENT_OK.equals(email.send()))
										continue;
									pdfFile.renameTo(pdfFile);
									// Once the mail is sent, the PDF is stored on the pay
									// selection check, with the recipient list as its text.
									MAttachment attach =new MAttachment(Env.getCtx(),MPaySelectionCheck.Table_ID,check.getC_PaySelectionCheck_ID(),check.get_TrxName());
									attach.addEntry(pdfFile);
									attach.setTextMsg(emails);
									attach.saveEx();
								}

							}
							try {
								// If creating or merging the temporary file fails, the error is
								// only logged and remitViewer stays null, so no viewer opens.
								File outFile = File.createTempFile("WPayPrint",null);
								AEnv.mergePdf(pdfList, outFile);
								String name = Msg.translate(Env.getCtx(), "Remittance");
								remitViewer = new SimplePDFViewer(printForm.getName() + " - " + name, new FileInputStream(outFile));
								remitViewer.setAttribute("mode", "embedded");
								ZKUpdateUtil.setWidth(remitViewer, "100%");
							} catch (Exception ie) {
								log.log(Level.SEVERE,ie.getLocalizedMessage(),ie);
							}
						}
						// The form closes for both answers; the viewer is shown afterwards only
						// when the merge succeeded.
						dispose();
						if (remitViewer != null) {
							SessionManager.getAppDesktop().showWindow(remitViewer);
						}
					}
				});
			}
		}catch(IOException ie) {
			Dialog.error(m_WindowNo, "Error", ie.getLocalizedMessage());
		}
	}
}

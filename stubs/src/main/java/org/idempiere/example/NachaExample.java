/* Part of the host stand-in (stubs/, see README.md): the host's side of the example, nothing more. */
package org.idempiere.example;

import com.velrolio.nacha.process.CreateNachaAchFileProcess;
import com.velrolio.nacha.process.factories.NachaFormFactory;
import com.velrolio.nacha.process.factories.NachaProcessFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;

import org.adempiere.webui.apps.form.WPayPrint;
import org.adempiere.webui.session.SessionManager;
import org.adempiere.webui.window.Dialog;
import org.compiere.process.ProcessCall;
import org.compiere.process.ProcessInfo;
import org.compiere.util.DB;
import org.compiere.util.EMail;
import org.compiere.util.Env;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Filedownload;

/**
 * Logs in to the example client, opens the Payment Print/Export form through the plug-in's form
 * factory, prints pay selection 100 with payment rule T, answers yes to the remittance prompt,
 * runs the plug-in's process on the same pay selection and prints what the host received.
 */
public class NachaExample {

	public static void main(String[] args) throws Exception {
		DB.prepareStatement(Files.readString(Path.of("stubs/example-data.sql")), null).execute();
		Env.getCtx().setProperty("#AD_Client_ID", "11");
		Env.getCtx().setProperty("#Date", LocalDate.now().toString());
		Dialog.reply = true;

		WPayPrint form = (WPayPrint) new NachaFormFactory().newFormInstance("org.compiere.apps.form.VPayPrint").getICustomForm();
		form.setPaySelection(100);
		form.fPaymentRule.setSelectedValue("T");
		form.onEvent(new Event("onClick", form.bPrint));

		System.out.println("Files downloaded: " + Filedownload.DOWNLOADS);
		for (java.io.File file : Filedownload.DOWNLOADS)
			System.out.print(Files.readString(file.toPath()));
		System.out.println("Mails sent: " + EMail.OUTBOX);
		System.out.println("Windows shown: " + SessionManager.getAppDesktop().shown.stream().map(w -> w.title).toList());
		System.out.println("Form closed: " + form.disposed);

		ProcessCall process = new NachaProcessFactory().newProcessInstance(CreateNachaAchFileProcess.class.getName());
		ProcessInfo pi = new ProcessInfo("Create NACHA ACH File", 100);
		process.startProcess(Env.getCtx(), pi);
		System.out.println("Process: " + pi);

		System.out.println("Attachments stored:");
		PreparedStatement pstmt = DB.prepareStatement("SELECT AD_Table_ID, Record_ID, Title, TextMsg FROM AD_Attachment"
				+ " WHERE (AD_Table_ID = 1 AND Record_ID = 100) OR (AD_Table_ID = 2 AND Record_ID IN (100, 101, 102))"
				+ " ORDER BY AD_Attachment_ID", null);
		ResultSet rs = pstmt.executeQuery();
		while (rs.next())
			System.out.println("  AD_Table_ID=" + rs.getInt(1) + " Record_ID=" + rs.getInt(2) + " " + rs.getString(3)
					+ (rs.getString(4) == null ? "" : " (" + rs.getString(4) + ")"));
		DB.close(rs, pstmt);
	}
}

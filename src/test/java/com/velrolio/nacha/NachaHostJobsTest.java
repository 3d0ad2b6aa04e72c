/*
 * Drives the payment print form and the NACHA process end to end against database rows loaded from
 * an SQL script. It then checks the downloads, attachments, mails, dialogs and windows they leave
 * behind. Each test resets these recorded outputs first. It then either presses Print through
 * print() or starts the process on a pay selection, and reads stored attachments back with
 * attachments().
 */
package com.velrolio.nacha;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrolio.nacha.process.CreateNachaAchFileProcess;
import com.velrolio.nacha.process.factories.NachaFormFactory;
import com.velrolio.nacha.process.factories.NachaProcessFactory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.adempiere.webui.apps.form.WPayPrint;
import org.adempiere.webui.session.SessionManager;
import org.adempiere.webui.window.Dialog;
import org.compiere.model.MPaySelection;
import org.compiere.model.MPaySelectionCheck;
import org.compiere.process.ProcessInfo;
import org.compiere.util.DB;
import org.compiere.util.EMail;
import org.compiere.util.Env;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Filedownload;

/** The form and the process through the plug-in's factories, on rows in the local PostgreSQL. */
class NachaHostJobsTest {

	/**
	 * Reloads the fixture rows and clears every recorded download, mail, dialog and shown window,
	 * so each test sees only its own output; #Date is set to today because the NACHA date can be
	 * derived from it.
	 */
	@BeforeEach
	void loadRows() throws Exception {
		DB.prepareStatement(Files.readString(Path.of("src/test/resources/pay-selections.sql")), null).execute();
		Env.getCtx().setProperty("#AD_Client_ID", "21");
		Env.getCtx().setProperty("#Date", LocalDate.now().toString());
		Filedownload.DOWNLOADS.clear();
		EMail.OUTBOX.clear();
		Dialog.SHOWN.clear();
		SessionManager.getAppDesktop().shown.clear();
	}

	WPayPrint print(int paySelectionId, String paymentRule, boolean printRemittance) {
		// Answers the remittance question asked during printing: true mails and shows remittances,
		// false skips them.
		Dialog.reply = printRemittance;
		WPayPrint form = (WPayPrint) new NachaFormFactory().newFormInstance("org.compiere.apps.form.VPayPrint").getICustomForm();
		form.setPaySelection(paySelectionId);
		// If the rule is not among those loaded for the pay selection, the first loaded rule stays
		// selected.
		form.fPaymentRule.setSelectedValue(paymentRule);
		// Simulates pressing Print with an onClick event whose target is the form's Print button.
		form.onEvent(new Event("onClick", form.bPrint));
		return form;
	}

	/** Title and content of each attachment of the record, in the order stored. */
	List<Object[]> attachments(int tableId, int recordId) throws Exception {
		List<Object[]> rows = new ArrayList<>();
		PreparedStatement pstmt = DB.prepareStatement("SELECT Title, BinaryData, TextMsg FROM AD_Attachment"
				+ " WHERE AD_Table_ID=? AND Record_ID=? ORDER BY AD_Attachment_ID", null);
		pstmt.setInt(1, tableId);
		pstmt.setInt(2, recordId);
		ResultSet rs = pstmt.executeQuery();
		while (rs.next())
			rows.add(new Object[] { rs.getString(1), rs.getBytes(2), rs.getString(3) });
		DB.close(rs, pstmt);
		return rows;
	}

	@Test
	void printWithDirectDepositDownloadsAndAttachesOneNachaFile() throws Exception {
		WPayPrint form = print(200, "T", false);

		assertEquals(1, Filedownload.DOWNLOADS.size());
		File file = Filedownload.DOWNLOADS.get(0);
		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals(10, lines.size());
		assertTrue(lines.stream().allMatch(line -> line.length() == 94));
		// Record type 1 and priority 01, then the paying bank's routing number as immediate
		// destination and the organization tax ID as immediate origin.
		assertEquals("101 011000015 987654321", lines.get(0).substring(0, 23));
		// Entry for the first payee: code 22 for a checking account, receiving DFI 02100002 with
		// check digit 1, account 1000200 left-aligned in 17 characters, amount 10000 cents, then
		// the ID padded to 15 characters.
		assertEquals("6220210000211000200          0000010000EMP-200        Dana Payee", lines.get(2).substring(0, 64));
		// Code 32 because this payee's bank account type is savings; the amount is 2550 cents.
		assertEquals("6320260095931000201          0000002550EMP-201        Eli Payee", lines.get(3).substring(0, 63));
		// Batch control: service class 220, two entries, entry hash 02100002 + 02600959 =
		// 04700961, no debits, and 12550 cents of credits, the sum of both entries.
		assertEquals("82200000020004700961000000000000000000012550", lines.get(4).substring(0, 44));
		// File control: one batch and one block, since the ten records fill exactly one block of
		// ten.
		assertEquals("9000001000001000000020004700961000000000000000000012550", lines.get(5).substring(0, 55));

		List<Object[]> attached = attachments(MPaySelection.Table_ID, 200);
		assertEquals(1, attached.size());
		assertEquals(file.getName(), attached.get(0)[0]);
		assertArrayEquals(Files.readAllBytes(file.toPath()), (byte[]) attached.get(0)[1]);

		// remittances declined: the form closes, nothing is mailed or shown
		assertTrue(form.disposed);
		assertTrue(EMail.OUTBOX.isEmpty());
		assertTrue(SessionManager.getAppDesktop().shown.isEmpty());
		assertFalse(Dialog.SHOWN.stream().anyMatch(text -> text.contains("AR Receipts")));
	}

	@Test
	void receiptsAreNoticedAndLeftOutOfTheFile() throws Exception {
		print(201, "T", false);
		// The receipt checks are only counted in the info dialog; the payment check's account
		// number is in the file and the receipt's is not.
		assertTrue(Dialog.SHOWN.contains("Info: AR Receipts are omitted from ACH File creation: no of receipts: 2"), Dialog.SHOWN.toString());
		String content = Files.readString(Filedownload.DOWNLOADS.get(0).toPath());
		assertTrue(content.contains("1000200"));
		assertFalse(content.contains("1000202"));
	}

	@Test
	void otherPaymentRuleGoesToTheHostsPrint() {
		WPayPrint form = print(202, "S", false);
		assertTrue(form.printed);
		assertTrue(Filedownload.DOWNLOADS.isEmpty());
	}

	@Test
	void remittancesAreMailedToAccountsWithEMailAndShown() throws Exception {
		// Only check 200's payee has an e-mail address, so one mail goes out, that address becomes
		// the text message of that check's attachment, and check 201 gets none.
		WPayPrint form = print(200, "T", true);
		assertEquals(1, EMail.OUTBOX.size());
		assertEquals("dana@example.com", EMail.OUTBOX.get(0).to);
		List<Object[]> attached = attachments(MPaySelectionCheck.Table_ID, 200);
		assertEquals(1, attached.size());
		assertEquals("dana@example.com", attached.get(0)[2]);
		assertTrue(attachments(MPaySelectionCheck.Table_ID, 201).isEmpty());
		assertEquals(1, SessionManager.getAppDesktop().shown.size());
		assertEquals("Test Form - Remittance", SessionManager.getAppDesktop().shown.get(0).title);
		assertTrue(form.disposed);
	}

	@Test
	void processAttachesOneNachaFilePerBankAccount() throws Exception {
		ProcessInfo pi = new ProcessInfo("Create NACHA ACH File", 203);
		new NachaProcessFactory().newProcessInstance(CreateNachaAchFileProcess.class.getName()).startProcess(Env.getCtx(), pi);

		assertFalse(pi.isError(), pi.getSummary());
		List<Object[]> attached = attachments(MPaySelection.Table_ID, 203);
		// The process writes a file per bank account, so a single attachment means the selection's
		// AP payments share one account.
		assertEquals(1, attached.size());
		assertTrue(pi.getSummary().contains((String) attached.get(0)[0]), pi.getSummary());
		String content = new String((byte[]) attached.get(0)[1]);
		assertTrue(content.contains("0000004000EMP-200") && content.contains("0000006000EMP-201"), content);
	}

	@Test
	void processWithoutPaymentsReportsAnError() throws Exception {
		ProcessInfo pi = new ProcessInfo("Create NACHA ACH File", 202);
		new NachaProcessFactory().newProcessInstance(CreateNachaAchFileProcess.class.getName()).startProcess(Env.getCtx(), pi);
		// No AP payment is linked to pay selection 202, so the query returns no row and doIt
		// throws instead of attaching a file.
		assertTrue(pi.isError());
		assertTrue(attachments(MPaySelection.Table_ID, 202).isEmpty());
	}
}

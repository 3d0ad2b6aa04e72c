/*
 * Exercises the NACHA record classes and Utils without a database. It covers a whole file built
 * from one batch of two entries, an addenda record, field access by name, validation failures, and
 * the date and check-digit helpers. batchOptions and entryOptions supply valid fields, and each
 * test changes one of them at a time.
 */
package com.velrolio.nacha;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrolio.nacha.batch.Batch;
import com.velrolio.nacha.entry.Entry;
import com.velrolio.nacha.entryaddenda.EntryAddenda;
import com.velrolio.nacha.file.NACHAFile;
import com.velrolio.nacha.other.NACHError;
import com.velrolio.nacha.other.Utils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.compiere.util.Env;
import org.junit.jupiter.api.Test;

class NachaLibraryTest {

	/**
	 * A valid PPD batch header; tests change or remove one key to reach a single failure.
	 */
	static Map<String, Object> batchOptions() {
		Map<String, Object> options = new HashMap<>();
		options.put("serviceClassCode", "200");
		options.put("companyName", "Velrolio Test Company");
		options.put("companyIdentification", "123456789");
		options.put("standardEntryClassCode", "PPD");
		options.put("companyEntryDescription", "PAYROLL");
		options.put("effectiveEntryDate", "261218");
		options.put("originatingDFI", "011000015");
		return options;
	}

	/**
	 * A valid entry apart from the three values being varied; amount is given in whole cents.
	 */
	static Map<String, Object> entryOptions(String transactionCode, String receivingDFI, String amount) {
		Map<String, Object> options = new HashMap<>();
		options.put("transactionCode", transactionCode);
		options.put("receivingDFI", receivingDFI);
		options.put("DFIAccount", "12345678");
		options.put("amount", amount);
		options.put("idNumber", "EMP-1");
		options.put("individualName", "Alice Example");
		return options;
	}

	@Test
	void wholeFileHasRecordsControlsAndPadding() {
		Map<String, Object> fileOptions = new HashMap<>();
		fileOptions.put("immediateDestination", "011000015");
		fileOptions.put("immediateDestinationName", "First Demo Bank");
		fileOptions.put("immediateOrigin", "123456789");
		fileOptions.put("immediateOriginName", "Velrolio Demo");
		NACHAFile file = new NACHAFile(fileOptions);
		Map<String, Object> batchOptions = batchOptions();
		// Lands in the batch header's 20-character discretionary field, just before the company
		// identification.
		batchOptions.put("companyDiscretionaryData", "Run B-12");
		Batch batch = new Batch(batchOptions);
		Entry entry = new Entry(entryOptions("22", "021000021", "125000"));
		batch.addEntry(entry);
		// Code 27 makes this 5000-cent entry a debit, so the controls total one debit and one
		// credit.
		batch.addEntry(new Entry(entryOptions("27", "026009593", "5000")));
		file.addBatch(batch);

		List<String> lines = new ArrayList<>();
		file.generateFile(lines::add);
		file.generateControl(lines::add);
		// Padding arrives as one string of rows joined by the line separator, so it is split here
		// to count each row.
		file.generatePaddedRows(Utils.getNextMultipleDiff(lines.size(), 10), rows -> lines.addAll(List.of(rows.split(Utils.newLineChar()))));

		assertEquals(10, lines.size());
		assertTrue(lines.stream().allMatch(line -> line.length() == 94), String.join("\n", lines));
		StringBuilder types = new StringBuilder();
		lines.forEach(line -> types.append(line.charAt(0)));
		// File header, batch header, two entries, batch control, file control, then four rows of
		// padding to reach ten.
		assertEquals("1566899999", types.toString());
		// entry count 2, entry hash 02100002 + 02600959, debit 5000, credit 125000
		assertEquals("82000000020004700961000000005000000000125000", lines.get(4).substring(0, 44));
		// One batch, and one block because ten records make exactly one block.
		assertEquals("9000001000001000000020004700961000000005000000000125000", lines.get(5).substring(0, 55));
		// The 9-digit company identification is left-padded with a zero to fill its 10 characters.
		assertEquals("Run B-12            0123456789", lines.get(1).substring(20, 50));
		// After construction, the entry's amount value carries a .00 decimal part.
		assertTrue(Utils.testRegex("[0-9]+\\.00", entry.entryModule.amount));
		// The trace number is the first eight digits of the originating DFI followed by a
		// seven-digit sequence, which starts at 0 for the first entry.
		assertEquals("011000010000000", lines.get(2).substring(79));
		assertEquals("011000010000001", lines.get(3).substring(79));
	}

	@Test
	void addendaRecordIs94CharactersOfType7() {
		Map<String, Object> options = new HashMap<>();
		options.put("paymentRelatedInformation", "Invoice 42");
		options.put("entryDetailSequenceNumber", "0000001");
		List<String> lines = new ArrayList<>();
		new EntryAddenda(options).generateString(lines::add);
		assertEquals(94, lines.get(0).length());
		// Record type 7, addenda type 05, then the payment information left-aligned.
		assertTrue(lines.get(0).startsWith("705Invoice 42"), lines.get(0));
	}

	@Test
	void fieldsAreReadAndSetByNameInAnyCase() {
		Batch batch = new Batch(batchOptions());
		// Field names match regardless of case, both for set and for get.
		batch.set("COMPANYENTRYDESCRIPTION", "BONUS");
		assertEquals("BONUS", batch.get("companyEntryDescription"));
		List<String> lines = new ArrayList<>();
		batch.generateHeader(lines::add);
		// The changed description shows up in the header at once, padded with spaces to 10
		// characters.
		assertEquals("BONUS     ", lines.get(0).substring(53, 63));

		Entry entry = new Entry(entryOptions("22", "021000021", "100"));
		entry.set("individualname", "Bob Example");
		assertEquals("Bob Example", entry.get("INDIVIDUALNAME"));
		entry.generateString(lines::add);
		assertEquals("Bob Example           ", lines.get(1).substring(54, 76));
	}

	@Test
	void invalidValuesAreRejected() {
		// 021000022 fails the check digit: weights 3,7,1 over the first eight digits give
		// 0+14+1+0+0+0+0+14 = 29, so the check digit must be 1.
		assertThrows(NACHError.class, () -> new Entry(entryOptions("22", "021000022", "100")), "wrong check digit");
		assertThrows(NACHError.class, () -> new Entry(entryOptions("99", "021000021", "100")), "unknown transaction code");
		Map<String, Object> tooLong = entryOptions("22", "021000021", "100");
		// 16 characters, one more than the 15-character identification field.
		tooLong.put("idNumber", "1234567890123456");
		assertThrows(NACHError.class, () -> new Entry(tooLong), "longer than its field");

		Map<String, Object> badService = batchOptions();
		badService.put("serviceClassCode", "123");
		assertThrows(NACHError.class, () -> new Batch(badService), "unknown service class code");
		Map<String, Object> missing = batchOptions();
		missing.remove("companyIdentification");
		NACHError error = assertThrows(NACHError.class, () -> new Batch(missing), "required field empty");
		assertTrue(error.getMessage().contains("Company Identification"), error.getMessage());
	}

	@Test
	void utilsRules() {
		// With weights 3,7,1, the digits 01100001 sum to 7+1+7 = 15, and 10 minus 5 gives check
		// digit 5.
		assertEquals("011000015", Utils.computeCheckDigit("01100001"));
		// Friday 2026-12-18 plus one business day is Monday 2026-12-21
		assertEquals("261221", Utils.formatDate(Utils.computeBusinessDay(1, Timestamp.valueOf("2026-12-18 10:00:00"))));

		Env.getCtx().setProperty("#Date", "2026-12-17");
		// With no pay date, and with one already past, the result is the day after #Date; a later
		// pay date is kept.
		assertEquals("261218", Utils.getNACHADate(null));
		assertEquals("261218", Utils.getNACHADate(Timestamp.valueOf("2026-12-01 00:00:00")));
		assertEquals("261225", Utils.getNACHADate(Timestamp.valueOf("2026-12-25 00:00:00")));
	}
}

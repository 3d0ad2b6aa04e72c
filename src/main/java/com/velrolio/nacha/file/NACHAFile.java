/*
 * Assembles a NACHA file from a header, an ordered list of batches and a file control record. The
 * constructor builds the header and control field sets, applies caller options, indexes every
 * field by name in two maps and validates them; set edits those fields afterwards by name.
 * addBatch stamps each batch with the next sequence number. generateBatches streams each non-empty
 * batch's strings to a callback while it numbers entry traces and accumulates counts, hash and
 * totals into the control fields. generateControl reads those totals, so it must run after
 * generateBatches.
 */
package com.velrolio.nacha.file;

import com.velrolio.nacha.batch.Batch;
import com.velrolio.nacha.entry.Entry;
import com.velrolio.nacha.other.Module;
import com.velrolio.nacha.other.Utils;
import com.velrolio.nacha.other.ValidationUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * NACHAFile contains an ordered list of NACHA batches and generates file for
 * submission.
 * 
 */
public class NACHAFile {
	
	private List<Batch> batches;
	private FileHeader header;
	private FileControl control;
	private int _batchSequenceNumber; 
	/*
	 * Header Module
	 */
	public FileHeader.HeaderModule headerModule;
	/**
	 * control module
	 */
	public FileControl.ControlModule controlModule;
	/**
	 * header module values
	 */
	Map<String, Object> moduleHeader;
	/**
	 * control module values.
	 */
	Map<String, Object> moduleControl;
	public int count = 0;
	String result = "";

	public NACHAFile(Map<String, Object> options) {
		this.batches = new ArrayList<Batch>();
		this.header = new FileHeader();
		this.control = new FileControl();
		this.headerModule = header.new HeaderModule();
		this.controlModule = control.new ControlModule();
		
		
		// The option may be any object, but its string form must parse as an int, otherwise
		// Integer.valueOf throws NumberFormatException.
		this._batchSequenceNumber = options.get("BatchSequenceNumber") != null ? Integer.valueOf(options.get("BatchSequenceNumber").toString()) : 0;

		/*
		 * Setting up constructor values
		 */
		if (options.get("immediateOrigin") != null
				&& !options.get("immediateOrigin").toString().equalsIgnoreCase("null"))
			this.headerModule.immediateOrigin.setValue(options.get("immediateOrigin").toString());
		// Each option, immediateOrigin above included, is applied only when present and when its
		// string form is not "null" in any letter case; otherwise the header default stays.
		if (options.get("fileCreationDate") != null
				&& !options.get("fileCreationDate").toString().equalsIgnoreCase("null"))
			this.headerModule.fileCreationDate.setValue(options.get("fileCreationDate").toString());
		if (options.get("fileCreationTime") != null
				&& !options.get("fileCreationTime").toString().equalsIgnoreCase("null"))
			this.headerModule.fileCreationTime.setValue(options.get("fileCreationTime").toString());
		if (options.get("fileIdModifier") != null && !options.get("fileIdModifier").toString().equalsIgnoreCase("null"))
			this.headerModule.fileIdModifier.setValue(options.get("fileIdModifier").toString());
		if (options.get("immediateDestinationName") != null
				&& !options.get("immediateDestinationName").toString().equalsIgnoreCase("null"))
			this.headerModule.immediateDestinationName.setValue(options.get("immediateDestinationName").toString());
		if (options.get("immediateOriginName") != null
				&& !options.get("immediateOriginName").toString().equalsIgnoreCase("null"))
			this.headerModule.immediateOriginName.setValue(options.get("immediateOriginName").toString());
		if (options.get("referenceCode") != null && !options.get("referenceCode").toString().equalsIgnoreCase("null"))
			this.headerModule.referenceCode.setValue(options.get("referenceCode").toString());
		// The stored destination is the result of Utils.computeCheckDigit applied to the option,
		// not the raw option string.
		if (options.get("immediateDestination") != null
				&& !options.get("immediateDestination").toString().equalsIgnoreCase("null"))
			this.headerModule.immediateDestination
					.setValue(Utils.computeCheckDigit(options.get("immediateDestination").toString()));

		// Both maps index the same Module objects held by headerModule and controlModule, so a
		// change through either path is visible to the other.
		this.moduleHeader = new HashMap<String, Object>();
		this.moduleHeader.put("recordTypeCode", this.headerModule.recordTypeCode);
		this.moduleHeader.put("priorityCode", this.headerModule.priorityCode);
		this.moduleHeader.put("immediateDestination", this.headerModule.immediateDestination);
		this.moduleHeader.put("immediateOrigin", this.headerModule.immediateOrigin);
		this.moduleHeader.put("fileCreationDate", this.headerModule.fileCreationDate);
		this.moduleHeader.put("fileCreationTime", this.headerModule.fileCreationTime);
		this.moduleHeader.put("fileIdModifier", this.headerModule.fileIdModifier);
		this.moduleHeader.put("recordSize", this.headerModule.recordSize);
		this.moduleHeader.put("blockingFactor", this.headerModule.blockingFactor);
		this.moduleHeader.put("formatCode", this.headerModule.formatCode);
		this.moduleHeader.put("immediateDestinationName", this.headerModule.immediateDestinationName);
		this.moduleHeader.put("immediateOriginName", this.headerModule.immediateOriginName);
		this.moduleHeader.put("referenceCode", this.headerModule.referenceCode);

		moduleControl = new HashMap<String, Object>();
		moduleControl.put("recordTypeCode", this.controlModule.recordTypeCode);
		moduleControl.put("batchCount", this.controlModule.batchCount);
		moduleControl.put("addendaCount", this.controlModule.addendaCount);
		moduleControl.put("entryHash", this.controlModule.entryHash);
		moduleControl.put("totalDebit", this.controlModule.totalDebit);
		moduleControl.put("totalCredit", this.controlModule.totalCredit);
		moduleControl.put("blockCount", this.controlModule.blockCount);
		moduleControl.put("reserved", this.controlModule.reserved);
		this.validate();
	}

	/**
	 * Used to set the value of a module from an outside component.
	 * 
	 * @param category
	 *            the Module category
	 * @param value
	 *            the value to set the module to.
	 */
	public void set(String category, String value) {
		// Keys are matched ignoring case and both maps are searched, so recordTypeCode updates the
		// header and the control field at once; an unknown category changes nothing, and no
		// validation runs afterwards.
		for (Map.Entry<String, Object> field : this.moduleHeader.entrySet()) {
			if (field.getKey().equalsIgnoreCase(category)) {
				Module obj = (Module) field.getValue();
				obj.setValue(value);
			}
		}
		for (Map.Entry<String, Object> field : this.moduleControl.entrySet()) {
			if (field.getKey().equalsIgnoreCase(category)) {
				Module obj = (Module) field.getValue();
				obj.setValue(value);
			}
		}
	}

	/**
	 * validate module options
	 */
	private void validate() {
		ValidationUtils.validateLengths(moduleHeader);
		ValidationUtils.validateDataTypes(moduleHeader);
		ValidationUtils.validateLengths(this.moduleControl);
		ValidationUtils.validateDataTypes(moduleControl);
	}

	/**
	 * Adds a batch to the file.
	 * 
	 * @param batch
	 *            the batch to add.
	 */
	public void addBatch(Batch batch) {
		
		/*
		 * set batch numbers
		 */
		batch.headerModule.batchNumber.value = _batchSequenceNumber + "";
		// A batch's header and control get the same number, written straight to value without
		// setValue; starting from 0, the first added batch gets 0 and the second 1.
		batch.controlModule.batchNumber.value = _batchSequenceNumber + "";
		_batchSequenceNumber++;
		this.batches.add(batch);
	}

	public void generatePaddedRows(int rows, Consumer<String> cb) {
		// A separator goes before every line but the first, so rows = 3 yields three 94-character
		// lines of '9' with two separators, and rows = 0 passes an empty string to cb.
		StringBuilder paddedRows = new StringBuilder();
		for (int i = 0; i < rows; i++) {
			if (!paddedRows.toString().isEmpty()) {
				paddedRows.append(Utils.newLineChar());
			}
			paddedRows.append(Utils.pad("", 94, false, '9'));
		}

		cb.accept(paddedRows.toString());
	}

	public void generateBatches(Consumer<String> done) {

		// Starts at 2 for the file header and file control records; each entry adds one and each
		// emitted batch adds two for its own header and control.
		int rows = 2;
		long entryHash = 0;
		int addendaCount = 0;
		
		BigDecimal totalDebit = BigDecimal.ZERO;
		BigDecimal totalCredit = BigDecimal.ZERO;

		for (Batch batch : this.batches) {

			totalDebit = totalDebit.add(Utils.getBigDecimal(batch.controlModule.totalDebit.getValue()));
			totalCredit = totalCredit.add(Utils.getBigDecimal(batch.controlModule.totalCredit.getValue()));

			for (Entry entry : batch.entries) {

				// Trace number is the originating DFI value cut to its field width plus the
				// running entry count padded to 7 digits; the count spans all batches, so the
				// first entry overall gets 0000000. substring throws if the DFI value is shorter
				// than its width.
				entry.entryModule.traceNumber
						.setValue(batch.headerModule.originatingDFI.value.substring(0, batch.headerModule.originatingDFI.width) + Utils.pad(addendaCount + "", 7, false, '0'));

				// A receivingDFI that does not parse as an int throws NumberFormatException after
				// earlier batches have already gone to done.
				entryHash += Integer.parseInt(entry.entryModule.receivingDFI.getValue());
				addendaCount++;
				rows++;
			}

			// A batch with zero entries, should not generate a string
			if (batch.entries.size() > 0) {
				// batchCount grows from its current value rather than being reset, so calling
				// generateBatches twice doubles it while the other control fields are overwritten.
				this.controlModule.batchCount.setValue(
						Integer.parseInt(this.controlModule.batchCount.getValue()) + 1 + "");
				rows = rows + 2;
				batch.generateString(batchString -> {
					done.accept(batchString);
				});
				batch.generateControl(controlString -> {
					done.accept(controlString);
				});
			}

		}

		
		this.controlModule.totalDebit.setValue(totalDebit + "");

		this.controlModule.totalCredit.setValue(totalCredit + "");
		this.controlModule.addendaCount.setValue(addendaCount + "");
		// For one batch with 3 entries, rows is 2 + 3 + 2 = 7; if getNextMultiple(7, 10) yields
		// 10, the block count is 1.
		this.controlModule.blockCount.setValue((Utils.getNextMultiple(rows, 10) / 10) + "");

		// keep only the last 10 digits of the hash
		if (String.valueOf(entryHash).length() > this.controlModule.entryHash.width) {
			// Keeps the rightmost digits: with width 10, a sum of 12345678901 becomes 2345678901.
			entryHash = Long.parseLong(String.valueOf(entryHash).substring(String.valueOf(entryHash).length() - this.controlModule.entryHash.width, String.valueOf(entryHash).length()));
		}
		this.controlModule.entryHash.setValue(entryHash + "");

	}

	public void generateHeader(Consumer<String> cb) {
		Utils.generateString(moduleHeader, cb);
	}

	public void generateControl(Consumer<String> cb) {
		Utils.generateString(moduleControl, cb);
	}

	public void generateFile(Consumer<String> cb) {

		// The header goes out first and the batches are generated inside its callback; no file
		// control line is emitted here.
		generateHeader(headerString -> {
			cb.accept(headerString);

			generateBatches(batchString -> {
				cb.accept(batchString);
			});
		});
	}
}

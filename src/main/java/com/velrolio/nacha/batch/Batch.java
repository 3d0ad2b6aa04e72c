/*
 * Builds one batch of an ACH (NACHA) file. The constructor copies option values into a header
 * module and a control module, validates both, and indexes their fields in two name-keyed maps
 * that get and set search. addEntry appends an entry and recomputes the control's count, entry
 * hash and debit and credit totals over the whole entry list each time. The generate methods pass
 * the header string and then each entry's strings to a caller-supplied consumer. Header values
 * must be settled by construction time for validation, while the control totals keep changing as
 * entries are added.
 */
package com.velrolio.nacha.batch;

import com.velrolio.nacha.entry.Entry;
import com.velrolio.nacha.other.Module;
import com.velrolio.nacha.other.Utils;
import com.velrolio.nacha.other.ValidationUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class Batch {
	
	/**
	 * Entries are kept in insertion order. Only addEntry keeps the control totals in step, so
	 * adding directly to this list leaves them stale.
	 */
	public List<Entry> entries = new ArrayList<>();
	public BatchHeader header = new BatchHeader();
	public BatchControl control = new BatchControl();
	
	/**
	 * Inner-class instances need their enclosing object, so each module is created through the
	 * header or control declared above. Field initializers run top to bottom, which is why these
	 * lines must come after header and control.
	 */
	public BatchHeader.HeaderModule headerModule = header.new HeaderModule();
	public BatchControl.ControlModule controlModule = control.new ControlModule();
	
	/**
	 * Both maps hold the field module objects themselves. A later setValue through set, or the
	 * updates in addEntry, is therefore seen by get and by string generation.
	 */
	Map<String, Object> moduleHeader;
	Map<String, Object> moduleControl;
	
	/**
	 * @param options Field values keyed by module name. Some values are cut to the module width
	 * before they are given to a module's assigned value.
	 * See Modules (like HeaderModule) for following requirements for each module.
	 * Module.required
	 * Module.width
	*/
	public Batch(Map<String, Object> options) {
		
		// BatchHeader
		if(options.get("serviceClassCode") != null && !options.get("serviceClassCode").toString().equalsIgnoreCase("null")) {
			// A key is skipped when it is missing or its toString equals "null" in any case,
			// leaving the module default. These header values and the four control values below
			// are passed to setValue without being cut to width.
			headerModule.serviceClassCode.setValue(options.get("serviceClassCode").toString());
		}
		if(options.get("companyDiscretionaryData") != null && !options.get("companyDiscretionaryData").toString().equalsIgnoreCase("null")) {
			headerModule.companyDiscretionaryData.setValue(options.get("companyDiscretionaryData").toString());
		}
		if(options.get("companyIdentification") != null && !options.get("companyIdentification").toString().equalsIgnoreCase("null")) {
			headerModule.companyIdentification.setValue(options.get("companyIdentification").toString());
		}
		if(options.get("standardEntryClassCode") != null && !options.get("standardEntryClassCode").toString().equalsIgnoreCase("null")) {
			headerModule.standardEntryClassCode.setValue(options.get("standardEntryClassCode").toString());
		}
		
		// BatchControl
		if(options.get("addendaCount") != null && !options.get("addendaCount").toString().equalsIgnoreCase("null")) {
			// Control values given here are only starting values. addendaCount must parse as an
			// integer for addEntry, and the totals and entryHash are overwritten by the first
			// addEntry.
			controlModule.addendaCount.setValue(options.get("addendaCount").toString());
		}
		if(options.get("entryHash") != null && !options.get("entryHash").toString().equalsIgnoreCase("null")) {
			controlModule.entryHash.setValue(options.get("entryHash").toString());
		}
		if(options.get("totalDebit") != null && !options.get("totalDebit").toString().equalsIgnoreCase("null")) {
			controlModule.totalDebit.setValue(options.get("totalDebit").toString());
		}
		if(options.get("totalCredit") != null && !options.get("totalCredit").toString().equalsIgnoreCase("null")) {
			controlModule.totalCredit.setValue(options.get("totalCredit").toString());
		}
		
		// General
		ValidationUtils.validateRoutingNumber(Utils.computeCheckDigit(options.get("originatingDFI").toString()));
		
		// The routing check just above calls toString on originatingDFI with no null check, so
		// that key is required. From here on, values longer than the module width keep only their
		// first width characters; for example, a 20-character company name keeps its first 16.
		if(options.get("companyName") != null && !options.get("companyName").toString().equalsIgnoreCase("null")) {
			String value = options.get("companyName").toString();
			if(value.length() > this.headerModule.companyName.width ) {
				value = value.substring(0, this.headerModule.companyName.width );
			
			}this.headerModule.companyName.setValue(value);
		}
		if(options.get("companyEntryDescription") != null && !options.get("companyEntryDescription").toString().equalsIgnoreCase("null")) {
			String value = options.get("companyEntryDescription").toString();
			if(value.length() > this.headerModule.companyEntryDescription.width ) {
				value = value.substring(0, this.headerModule.companyEntryDescription.width );
			
			}this.headerModule.companyEntryDescription.setValue(value);
		}
		if(options.get("companyDescriptiveDate") != null && !options.get("companyDescriptiveDate").toString().equalsIgnoreCase("null")) {
			String value = options.get("companyDescriptiveDate").toString();
			if(value.length() > this.headerModule.companyDescriptiveDate.width ) {
				value = value.substring(0, this.headerModule.companyDescriptiveDate.width );
			
			}this.headerModule.companyDescriptiveDate.setValue(value);
		}
		if(options.get("effectiveEntryDate") != null && !options.get("effectiveEntryDate").toString().equalsIgnoreCase("null")) {
			String value = options.get("effectiveEntryDate").toString();
			if(value.length() > this.headerModule.effectiveEntryDate.width ) {
				value = value.substring(0, this.headerModule.effectiveEntryDate.width );			
			
			}this.headerModule.effectiveEntryDate.setValue(value);
		}
		// The routing check ran on the full option value, so it sees the string before this cut to
		// width 8.
		if(options.get("originatingDFI") != null && !options.get("originatingDFI").toString().equalsIgnoreCase("null")) {
			String value = options.get("originatingDFI").toString();
			if(value.length() > this.headerModule.originatingDFI.width ) {
				value = value.substring(0, this.headerModule.originatingDFI.width );			
			
			}this.headerModule.originatingDFI.setValue(value);
		}
		
		// These three control fields have no option keys of their own. They mirror the header
		// after its values are final, so this step must follow the header assignments.
		controlModule.serviceClassCode.setValue(headerModule.serviceClassCode.value);
		controlModule.companyIdentification.setValue(headerModule.companyIdentification.value);
		controlModule.originatingDFI.setValue(headerModule.originatingDFI.value);
		
		
		// The map keys match the option names; get and set search these keys case-insensitively.
		moduleHeader = new HashMap<String, Object>();
		
		moduleHeader.put("recordTypeCode", headerModule.recordTypeCode);
		moduleHeader.put("companyDescriptiveDate", headerModule.companyDescriptiveDate);
		moduleHeader.put("companyName", headerModule.companyName);	
		moduleHeader.put("serviceClassCode", headerModule.serviceClassCode);
		moduleHeader.put("companyDiscretionaryData", headerModule.companyDiscretionaryData);	
		moduleHeader.put("standardEntryClassCode", headerModule.standardEntryClassCode);
		moduleHeader.put("companyEntryDescription", headerModule.companyEntryDescription);	
		moduleHeader.put("companyIdentification", headerModule.companyIdentification);
		moduleHeader.put("effectiveEntryDate", headerModule.effectiveEntryDate);	
		moduleHeader.put("originatingDFI", headerModule.originatingDFI);
		moduleHeader.put("batchNumber", headerModule.batchNumber);
		moduleHeader.put("settlementDate", headerModule.settlementDate);
		moduleHeader.put("originatorStatusCode", headerModule.originatorStatusCode);
		
		moduleControl = new HashMap<String, Object>();
		moduleControl.put("recordTypeCode", controlModule.recordTypeCode);
		moduleControl.put("serviceClassCode", controlModule.serviceClassCode);
		moduleControl.put("addendaCount", controlModule.addendaCount);
		moduleControl.put("entryHash", controlModule.entryHash);
		moduleControl.put("totalDebit", controlModule.totalDebit);
		moduleControl.put("totalCredit", controlModule.totalCredit);
		moduleControl.put("companyIdentification", controlModule.companyIdentification);
		moduleControl.put("messageAuthenticationCode", controlModule.messageAuthenticationCode);
		moduleControl.put("reserved", controlModule.reserved);
		moduleControl.put("originatingDFI", controlModule.originatingDFI);
		moduleControl.put("batchNumber", controlModule.batchNumber);

		// Validation runs last, so required fields, lengths and types are checked against the
		// final values, including the mirrored control fields.
		validate(moduleControl, moduleHeader, this.headerModule.serviceClassCode.value);
	}

	/**
	 * Header checks run before control checks, and the service class code also gets a check of its
	 * own. Any exception thrown here leaves the constructor.
	 */
	private void validate(Map<String, Object> moduleControl, Map<String, Object> moduleHeader, String serviceCode) {
		ValidationUtils.validateRequiredFields(moduleHeader);
		ValidationUtils.validateACHServiceClassCode(serviceCode);
		ValidationUtils.validateLengths(moduleHeader);
		ValidationUtils.validateDataTypes(moduleHeader);
		
		ValidationUtils.validateRequiredFields(moduleControl);
		ValidationUtils.validateLengths(moduleControl);
		ValidationUtils.validateDataTypes(moduleControl);
	}
	
	/**
	 * The count is parsed with Integer.valueOf, so a non-integer addendaCount throws
	 * NumberFormatException before the entry is added.
	 */
	public void addEntry(Entry entry) {
		
		//Set addendaCount (Does not differentiate between Entry and Addenda)
		controlModule.addendaCount.setValue( (Integer.valueOf(controlModule.addendaCount.value).intValue() + 1) +"");
		
		entries.add(entry);
		
		
		// Loop through all entries on the batch to find their control totals
		// Set the control totals on the batch
		/* entryHash
		 * Sum of the RDFI field from each entry record in the batch
		 * Only last ten numbers of the sum are used
		 */
		long entryHash = 0;
		
		/* totalDebit
		 * Sum of each debit entry amount field
		 * Debit entry is determined by the transaction code
		 */
		BigDecimal totalDebit = BigDecimal.ZERO;
		
		/* totalCredit
		 * Sum of each credit entry amount field
		 * Credit entry is determined by the transaction code
		 */
		BigDecimal totalCredit = BigDecimal.ZERO;
		
		// Transaction codes are compared as exact strings. A code outside both lists adds to
		// neither total and only prints a message.
		List<String> creditCodes = Arrays.asList("22", "23", "24", "32", "33", "34");
		List<String> debitCodes = Arrays.asList("27", "28", "29", "37", "38", "39");
		
		for(Entry current : entries) {
			// Long.parseLong throws NumberFormatException on a non-numeric receivingDFI, and the
			// entry has already been added to the list when it does.
			entryHash += Long.parseLong(current.entryModule.receivingDFI.value);
	
			if(creditCodes.contains(current.entryModule.transactionCode.value)) {
				totalCredit = totalCredit.add(Utils.getBigDecimal(current.entryModule.amount.value));
			} else if(debitCodes.contains(current.entryModule.transactionCode.value)) {
				totalDebit = totalDebit.add(Utils.getBigDecimal(current.entryModule.amount.value));
			} else {
				System.out.println("Transaction codes did not match or are not supported yet (unsupported status codes include: 23, 24, 28, 29, 33, 34, 38, 39)");
			}
		}
	
		
		// The totals are written straight to value, bypassing setValue, in BigDecimal.toString
		// form, such as "150.25".
		controlModule.totalCredit.value = totalCredit.toString();
		controlModule.totalDebit.value = totalDebit.toString();
		// Keeps the last width (10) digits. A sum of 12345678901 becomes "2345678901", and a
		// shorter sum such as 4567 is kept whole because the start index is clamped at 0.
		controlModule.entryHash.value = Long.toString(entryHash).substring(Math.max(0,  Long.toString(entryHash).length() - controlModule.entryHash.width));
	
	}
	
	/**
	 * Each string that Utils.generateString produces from the header field map is forwarded to cb.
	 */
	public void generateHeader(Consumer<String> cb) {
		Utils.generateString(moduleHeader, new Consumer<String>() {			
			@Override
			public void accept(String t) {
				cb.accept(t);	
			}
		});
	}
	
	/**
	 * Works like generateHeader but over the control map, so it reflects the totals as of the last
	 * addEntry.
	 */
	public void generateControl(Consumer<String> cb) {
		Utils.generateString(moduleControl, new Consumer<String>() {			
			@Override
			public void accept(String t) {
				cb.accept(t);				
			}
		});
	}
	
	/**
	 * Each entry generates its own strings in list order, and every piece goes to cb as it is
	 * produced.
	 */
	public void generateEntries(Consumer<String> cb) {
		for(Entry entry : entries) {
			entry.generateString(new Consumer<String>() {			
				@Override
				public void accept(String s) {
					cb.accept(s);
				}
			});
		}
	}
	
	/**
	 * Entries are generated inside the header callback, so they follow the header in the output
	 * and appear only when that callback fires. The control string comes only from a separate
	 * generateControl call.
	 */
	public void generateString(Consumer<String> cb) {
		generateHeader(headerString -> {
			cb.accept(headerString);
			generateEntries(entryString -> {
				cb.accept(entryString);
			});
		});
	}
	
	/**
	 * Gets the value of the field in a module by its key
	 * If not found, return null
	 * @param category
	 * @return value
	 */
	public String get(String category) {
		
		// The header is searched first. For keys both maps share, such as serviceClassCode,
		// companyIdentification, originatingDFI or batchNumber, get returns the header's value.
		for(Map.Entry<String, Object> field : moduleHeader.entrySet()) {
			if(field.getKey().equalsIgnoreCase(category)) {
				Module obj = (Module) field.getValue();
				return obj.getValue();
			}
		}
		
		for(Map.Entry<String, Object> field : moduleControl.entrySet()) {
			if(field.getKey().equalsIgnoreCase(category)) {
				Module obj = (Module) field.getValue();
				return obj.getValue();
			}
		}
		
		return null;
	}
	
	/**
	 * Sets a value on field key
	 * Value will be skipped if the field key is not located for the given category
	 * If a value gets skipped, an exception will not be thrown
	 * @param category
	 * @param value
	 */
	public void set(String category, String value) {
		// Both maps are searched without stopping, so a shared key such as originatingDFI is
		// updated in the header and the control alike. set cuts nothing to width itself and does
		// not rerun validate.
		for(Map.Entry<String, Object> field : moduleHeader.entrySet()) {
			if(field.getKey().equalsIgnoreCase(category)) {
				Module obj = (Module) field.getValue();
				obj.setValue(value);
			}
		}
		for(Map.Entry<String, Object> field : moduleControl.entrySet()) {
			if(field.getKey().equalsIgnoreCase(category)) {
				Module obj = (Module) field.getValue();
				obj.setValue(value);
			}
		}
	}

}

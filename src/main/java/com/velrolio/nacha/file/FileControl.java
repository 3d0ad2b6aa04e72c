/*
 * Describes the fields of the file control record: each nested class extends Module, and its
 * constructor fills in the field's label, width, ordinal position, data type and default value.
 * ControlModule builds one instance of each. Every class is a non-static inner class, so a
 * ControlModule must be created through a FileControl instance, as in control.new ControlModule().
 * The widths add up to 94 (1+6+6+8+10+12+12+39), the record length that FileHeader declares.
 */
package com.velrolio.nacha.file;

import com.velrolio.nacha.other.Module;

/**
 * FileControl is controller for NACHA control line.
 * 
 *
 */
public class FileControl {

	/**
	 * Groups the eight control fields; NACHAFile reads their values and overwrites them after
	 * generating batches.
	 */
	public class ControlModule {
		public RecordTypeCode recordTypeCode;
		public BatchCount batchCount;
		public BlockCount blockCount;
		public AddendaCount addendaCount;
		public EntryHash entryHash;
		public TotalDebit totalDebit;
		public TotalCredit totalCredit;
		public Reserved reserved;

		public ControlModule() {
			this.recordTypeCode = new RecordTypeCode();
			this.batchCount = new BatchCount();
			this.blockCount = new BlockCount();
			this.addendaCount = new AddendaCount();
			this.entryHash = new EntryHash();
			this.totalDebit = new TotalDebit();
			this.totalCredit = new TotalCredit();
			this.reserved = new Reserved();
		}
	}

	public class RecordTypeCode extends Module {
		
		public RecordTypeCode() {
			this.name = "Record Type Code";
			this.width = 1;
			this.position = 1;
			this.type = "numeric";
			this.value = "9";
		}
	}
	
	public class BatchCount extends Module {
		
		public BatchCount() {
			this.name = "Batch Count";
			this.width = 6;
			this.position = 2;
			this.type = "numeric";
			this.value = "0";
		}
	}

	public class BlockCount extends Module {
		
		public BlockCount() {
			this.name = "Block Count";
			this.width = 6;
			// Position numbers the fields in order rather than marking a character column: this
			// field would start at column 8, after widths 1 and 6.
			this.position = 3;
			this.type = "numeric";
			this.value = "0";
		}
	}

	public class AddendaCount extends Module {
		
		public AddendaCount() {
			this.name = "Addenda Count";
			this.width = 8;
			this.position = 4;
			this.type = "numeric";
			this.value = "0";
		}
	}

	public class EntryHash extends Module {
		
		public EntryHash() {
			this.name = "Entry Hash";
			this.width = 10;
			this.position = 5;
			this.type = "numeric";
			this.value = "0";
		}
	}

	public class TotalDebit extends Module {
		
		public TotalDebit() {
			this.name = "Total Debit Entry Dollar Amount in File";
			this.width = 12;
			this.position = 6;
			this.type = "numeric";
			this.value = "0";
			// The number flag is set only here and on TotalCredit, the two fields that hold dollar
			// totals.
			this.number = true;
		}
	}

	public class TotalCredit extends Module {
		
		public TotalCredit() {
			this.name = "Total Credit Entry Dollar Amount in File";
			this.width = 12;
			this.position = 7;
			this.type = "numeric";
			this.value = "0";
			this.number = true;
		}
	}
	
	public class Reserved extends Module {
		
		public Reserved() {
			this.name = "Reserved";
			this.width = 39;
			this.position = 8;
			this.type = "alphanumeric";
			this.value = "";
			this.blank = true;
		}
	}

	
}

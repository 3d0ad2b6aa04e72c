/*
 * Describes the fields of the file header record in the same shape as FileControl: each nested
 * Module subclass sets the field's label, width, ordinal position, required flag, data type and
 * default value. HeaderModule creates one of each through an enclosing FileHeader instance.
 * NACHAFile overrides selected values from its options map and then validates lengths and data
 * types over the whole set. The widths add up to 94, matching the record size declared below.
 */
package com.velrolio.nacha.file;

import com.velrolio.nacha.other.Module;
import com.velrolio.nacha.other.Utils;

import java.util.Date;

/**
 * FileHeader is controller for NACHA header line.
 * 
 *
 */
public class FileHeader {
	
	/**
	 * Holds the thirteen header fields; the creation date and time fields read the clock while
	 * this constructor runs, so their defaults reflect when the header was built rather than when
	 * the file is written.
	 */
	public class HeaderModule {
		public RecordTypeCode recordTypeCode;
		public PriorityCode priorityCode;
		public ImmediateDestination immediateDestination;
		public ImmediateOrigin immediateOrigin;
		public FileCreationDate fileCreationDate;
		public FileCreationTime fileCreationTime;
		public FileIdModifier fileIdModifier;
		public RecordSize recordSize;
		public BlockingFactor blockingFactor;
		public FormatCode formatCode;
		public ImmediateDestinationName immediateDestinationName;
		public ImmediateOriginName immediateOriginName;
		public ReferenceCode referenceCode;

		public HeaderModule() {
			 this.recordTypeCode = new RecordTypeCode();
			 this.priorityCode = new PriorityCode();
			 this.immediateDestination = new ImmediateDestination();
			 this.immediateOrigin = new ImmediateOrigin();
			 this.fileCreationDate = new FileCreationDate();
			 this.fileCreationTime = new FileCreationTime();
			 this.fileIdModifier = new FileIdModifier();
			 this.recordSize = new RecordSize();
			 this.blockingFactor = new BlockingFactor();
			 this.formatCode = new FormatCode();
			 this.immediateDestinationName = new ImmediateDestinationName();
			 this.immediateOriginName = new ImmediateOriginName();
			 referenceCode = new ReferenceCode();
		}
	}

	public class RecordTypeCode extends Module {
		
		public RecordTypeCode() {
			this.name = "Record Type Code";
			this.width = 1;
			this.position = 1;
			this.required = true;
			this.type = "numeric";
			this.value = "1";
		}
	}

	public class PriorityCode extends Module {

		public PriorityCode() {
			this.name = "Priority Code";
			this.width = 2;
			this.position = 2;
			this.required = true;
			this.type = "numeric";
			this.value = "01";
		}
	}

	public class ImmediateDestination extends Module {

		public ImmediateDestination() {
			this.name = "Immediate Destination";
			this.width = 10;
			this.position = 3;
			this.required = true;
			// The type here is "ABA", unlike the plain numeric ImmediateOrigin; NACHAFile passes
			// the option for this field through Utils.computeCheckDigit before storing it.
			this.type = "ABA";
			this.value = "";
			// Only the two immediate routing fields set a padding character, a single space; the
			// other fields keep whatever default Module provides.
			this.paddingChar = " ";
		}
	}

	public class ImmediateOrigin extends Module {
		
		public ImmediateOrigin() {
			this.name = "Immediate Origin";
			this.width = 10;
			this.position = 4;
			this.required = true;
			this.type = "numeric";
			this.value = "";
			this.paddingChar = " ";
		}
	}

	public class FileCreationDate extends Module {
		
		public FileCreationDate() {
			this.name = "File Creation Date";
			this.width = 6;
			this.position = 5;
			this.required = true;
			this.type = "numeric";
			// Defaults to today via Utils.formatDate; an explicit fileCreationDate option replaces
			// it.
			this.value = Utils.formatDate(new Date());
		}
	}

	public class FileCreationTime extends Module {

		public FileCreationTime() {
			this.name = "File Creation Time";
			this.width = 4;
			this.position = 6;
			this.required = true;
			this.type = "numeric";
			this.value = Utils.formatTime(new Date());
		}
	}

	public class FileIdModifier extends Module {
		
		public FileIdModifier() {
			this.name = "File Modifier";
			this.width = 1;
			this.position = 7;
			this.required = true;
			this.type = "alphanumeric";
			this.value = "A";
		}
	}

	public class RecordSize extends Module {

		public RecordSize() {
			this.name = "Record Size";
			this.width = 3;
			this.position = 8;
			this.required = true;
			this.type = "numeric";
			// Declared record length, zero-filled to the three-character width; it equals the sum
			// of all field widths here and in FileControl, and the length of the padded rows
			// NACHAFile can generate.
			this.value = "094";
		}
	}

	public class BlockingFactor extends Module {

		public BlockingFactor() {
			this.name = "Blocking Factor";
			this.width = 2;
			this.position = 9;
			this.required = true;
			this.type = "numeric";
			// Records per block; NACHAFile derives the control block count by dividing a multiple
			// of 10 of its row count by 10.
			this.value = "10";
		}
	}

	public class FormatCode extends Module {

		public FormatCode() {
			this.name = "Format Code";
			this.width = 1;
			this.position = 10;
			this.required = true;
			this.type = "numeric";
			this.value = "1";
		}
	}

	public class ImmediateDestinationName extends Module {
		
		public ImmediateDestinationName() {
			this.name = "Immediate Destination Name";
			this.width = 23;
			this.position = 11;
			this.required = true;
			this.type = "alphanumeric";
			this.value = "";
		}
	}
	
	public class ImmediateOriginName extends Module {
		
		public ImmediateOriginName() {
			this.name = "Immediate Origin Name";
			this.width = 23;
			this.position = 12;
			this.required = true;
			this.type = "alphanumeric";
			this.value = "";
		}
	}

	public class ReferenceCode extends Module {
		
		public ReferenceCode() {
			this.name = "Reference Code";
			this.width = 8;
			this.position = 13;
			// ReferenceCode is the only header field marked not required; every other one sets
			// required to true.
			this.required = false;
			this.type = "alphanumeric";
			this.value = "";
		}
	}
}

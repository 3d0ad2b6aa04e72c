/*
 * Describes the batch header record as thirteen fixed-width fields. Each field is a Module
 * subclass whose constructor records its name, width, one-based position, required flag, data type
 * and default value. HeaderModule holds one of each. Batch fills them from its options, copies
 * three of them into the control record and validates them. The widths add up to 94 characters
 * across positions 1 to 13.
 */
package com.velrolio.nacha.batch;

import com.velrolio.nacha.other.Module;

public class BatchHeader {
	
	/**
	 * As an inner class, this is created by Batch through its BatchHeader instance with
	 * header.new.
	 */
	public class HeaderModule {
		
		public  RecordTypeCode recordTypeCode = new RecordTypeCode();
		public  ServiceClassCode serviceClassCode = new ServiceClassCode();
		public  CompanyName companyName = new CompanyName();
		public  CompanyDiscretionaryData companyDiscretionaryData = new CompanyDiscretionaryData();
		public  CompanyIdentification companyIdentification = new CompanyIdentification();
		public  StandardEntryClassCode standardEntryClassCode = new StandardEntryClassCode();
		public  CompanyEntryDescription companyEntryDescription = new CompanyEntryDescription();
		public CompanyDescriptiveDate companyDescriptiveDate = new CompanyDescriptiveDate();
		public  EffectiveEntryDate effectiveEntryDate = new EffectiveEntryDate();
		public SettlementDate settlementDate = new SettlementDate();
		public OriginatorStatusCode originatorStatusCode = new OriginatorStatusCode();
		public OriginatingDFI originatingDFI = new OriginatingDFI();
		public BatchNumber batchNumber = new BatchNumber();
		
		public HeaderModule() {
			
		}
		
	}
	
	
	
    /**
     * The default "5" identifies the header record, matching the "8" in the control.
     */
    public class RecordTypeCode extends Module {
		
		public RecordTypeCode() {
			super();
			name = "Record Type Code";
			width = 1;
			position = 1;
			required = true;
			type = "numeric";
			value = "5";
		}
	}
    
    /**
     * This field is required and empty by default, so a Batch built without serviceClassCode
     * reaches validation with "".
     */
    public class ServiceClassCode extends Module {
		
		public ServiceClassCode() {
			super();
			name = "Service Class Code";
			width = 3;
			position = 2;
			required = true;
			type = "numeric";
			value = "";
		}
	}
    
    /**
     * Batch cuts a longer company name to these 16 characters before setting it.
     */
    public class CompanyName extends Module {
		public CompanyName() {
			super();
			name = "Company Name";
			width = 16;
			position = 3;
			required = true;
			type = "alphanumeric";
			value = "";
		}
	}
    
    public class CompanyDiscretionaryData extends Module {
		public CompanyDiscretionaryData() {
			super();
			name = "Company Discretionary Data";
			width = 20;
			position = 4;
			required = false;
			type = "alphanumeric";
			blank = true;
			value = "";
		}
	}
    
    public class CompanyIdentification extends Module {
		public CompanyIdentification() {
			super();
			name = "Company Identification";
			width = 10;
			position = 5;
			required = true;
			type = "numeric";
			value = "";
			
		}
	}
    
    /**
     * This is the only header field typed "alpha"; the others here are numeric or alphanumeric.
     */
    public class StandardEntryClassCode extends Module {
		public StandardEntryClassCode() {
			super();
			name = "Standard Entry ClassCode";
			width = 3;
			position = 6;
			required = true;
			type = "alpha";
			value = "";
		}
	}
    
    public class CompanyEntryDescription extends Module {
		public CompanyEntryDescription() {
			super();
			name = "Company Entry Description";
			width = 10;
			position = 7;
			required = true;
			type = "alphanumeric";
			value = "";
		}
	}
    
    public class CompanyDescriptiveDate extends Module {
		public CompanyDescriptiveDate() {
			super();
			name = "Company Descriptive Date";
			width = 6;
			position = 8;
			required = false;
			type = "alphanumeric";
			value = "";
		}
	}
    
    /**
     * With width 6, the option value is cut to six characters, and the result must then pass the
     * numeric type check.
     */
    public class EffectiveEntryDate extends Module {
		
		public EffectiveEntryDate() {
			super();
			name = "Effective Entry Date";
			width = 6;
			position = 9;
			required = true;
			type = "numeric";	
			value = "";
		}
	}
    
    /**
     * Settlement date, originator status code and batch number have no option keys in Batch. They
     * keep these defaults unless changed through Batch.set.
     */
    public class SettlementDate extends Module {
		public SettlementDate() {
			super();
			name = "Settlement Date";
			width = 3;
			position = 10;
			required = false;
			type = "numeric";
			blank = true;
			value = "";
		}
	}
    
    /**
     * This field is required, but its default of "1" means Batch needs no option for it.
     */
    public class OriginatorStatusCode extends Module {
		public OriginatorStatusCode() {
			super();
			name = "Originator Status Code";
			width = 1;
			position = 11;
			required = true;
			type = "numeric";
			value = "1";
		}
	}
    
    public class OriginatingDFI extends Module {
		public OriginatingDFI() {
			super();
			name = "Originating DFI";
			width = 8;
			position = 12;
			required = true;
			type = "numeric";
			value = "";
			
		}
	}
    
    public class BatchNumber extends Module {
		
		public BatchNumber() {
			super();
			name = "Batch Number";
			width = 7;
			position = 13;
			required = false;
			type = "numeric";
			value = "0";
		}
	}
    
}

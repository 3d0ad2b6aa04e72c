/*
 * Describes the batch control record as eleven fixed-width fields. Each field is a Module subclass
 * whose constructor sets its name, width, position, required flag and data type, and for most a
 * default value. ControlModule holds one instance of each, and Batch indexes them by name for
 * validation and string generation. The widths add up to 94 characters across positions 1 to 11.
 */
package com.velrolio.nacha.batch;

import com.velrolio.nacha.other.Module;

public class BatchControl {
	
	/**
	 * As an inner class, ControlModule can only be built from a BatchControl instance, which Batch
	 * supplies with control.new.
	 */
	public class ControlModule {

		public RecordTypeCode recordTypeCode = new RecordTypeCode();
		public ServiceClassCode serviceClassCode = new ServiceClassCode();
		public AddendaCount addendaCount = new AddendaCount();
		public EntryHash entryHash = new EntryHash();
		public TotalDebit totalDebit = new TotalDebit();
		public TotalCredit totalCredit = new TotalCredit();
		public CompanyIdentification companyIdentification = new CompanyIdentification();
		public MessageAuthenticationCode messageAuthenticationCode = new MessageAuthenticationCode();
		public Reserved reserved = new Reserved();
		public OriginatingDFI originatingDFI = new OriginatingDFI();
		public BatchNumber batchNumber = new BatchNumber();

	
	}
	
	    /**
	     * The default "8" identifies the control record, as "5" does in the header.
	     */
	    public class RecordTypeCode extends Module {
			public RecordTypeCode() {
				super();
				name = "Record Type Code";
				width = 1;
				position = 1;
				required = true;
				type = "numeric";
				value = "8";
			}
		}
	    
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
	     * Batch raises this by one on each addEntry call, so it counts entries added.
	     */
	    public class AddendaCount extends Module {
			//TODO We are not able to differentiate between entries and addenda yet.
			//this is used in totaling.
			public AddendaCount() {
				super();
				name = "Addenda Count";
				width = 6;
				position = 3;
				required = true;
				type = "numeric";
				value = "0";
			}
		}
	    
	    /**
	     * Batch fills this with the last ten digits of the sum of every entry's receiving DFI
	     * number.
	     */
	    public class EntryHash extends Module {
			
			public EntryHash() {
				super();
				name = "Entry Hash";
				width = 10;
				position = 4;
				required = true;
				type = "numeric";
				value = "0";
			}
		}
	    
	    /**
	     * Holds the BigDecimal sum of the amounts whose transaction code is in Batch's debit list.
	     * TotalCredit below does the same for the credit list.
	     */
	    public class TotalDebit extends Module {
			
			public TotalDebit() {
				super();
				name = "Total Debit Entry Dollar Amount";
				width = 12;
				position = 5;
				required = true;
				type = "numeric";
				value = "0";
				number = true;
			}
		}
	    
	    public class TotalCredit extends Module {
			
			public TotalCredit() {
				super();
				name = "Total Credit Entry Dollar Amount";
				width = 12;
				position = 6;
				required = true;
				type = "numeric";
				value = "0";
				number = true;
			}
		}
	    
	    /**
	     * There is no default value here. Batch copies the header's company identification into
	     * it, as it does for OriginatingDFI.
	     */
	    public  class CompanyIdentification extends Module {
			public  CompanyIdentification() {
				super();
				name = "Company Identification"; 
				width = 10;
				position = 7;
				required = true;
				type = "numeric";
			}
		}
	    
	    /**
	     * This optional blank field has no option key in Batch; only set can change it.
	     */
	    public class MessageAuthenticationCode extends Module {
			public MessageAuthenticationCode() {
				super();
				name = "Message Authentication Code";
				width = 19;
				position = 8;
				required = false;
				type = "alphanumeric";
				blank = true;
				value = "";
			}
		}
	    
	    public class Reserved extends Module {
			public Reserved() {
				super();
				name = "Reserved"; 
				width = 6;
				position = 9;
				required = false;
				type = "alphanumeric";
				blank = true;
				value = "";
			}
		}
	    
	    public class OriginatingDFI extends Module {
			public OriginatingDFI() {
				super();
				name = "Originating DFI";
				width = 8;
				position = 10;
				required = true;
				type = "numeric";
			}
		}
	    
	    public class BatchNumber extends Module {
			public BatchNumber() {
				super();
				name = "Batch Number";
				width = 7;
				position = 11;
				required = false;
				type = "numeric";
				value = "8";
			}
		}
	    
	    
}

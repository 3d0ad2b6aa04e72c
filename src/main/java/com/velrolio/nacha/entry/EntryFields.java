/*
 * Declares the fixed-width layout of an entry detail record as one Module subclass per field. Each
 * constructor sets the field's display name, width, order position (1 to 11), required flag, data
 * type and default value. EntryModule bundles one instance of every field for a single record. All
 * of these are inner classes, so they must be created through an EntryFields instance. The widths
 * add up to 94 characters (1+2+8+1+17+10+15+22+2+1+15), the NACHA record length.
 */
package com.velrolio.nacha.entry;

import com.velrolio.nacha.other.Module;

/** ***********************************************
 * NACHA FILE FORMAT
 * These fields are used to set up expected values for
 * validation and ordering right here. 
 * 
 * Fields include
 * entryModule
 * *********************************************
 */
public class EntryFields 
{
    /**
     * Holds a fresh set of field objects for each record. Entry stores these same objects in its
     * lookup map, so edits made here and through Entry.set affect each other.
     */
    public class EntryModule
    {
        public RecordTypeCode recordTypeCode = new RecordTypeCode();
        public TransactionCode transactionCode =  new TransactionCode();
        public ReceivingDFI receivingDFI =  new ReceivingDFI();
        public CheckDigit checkDigit =  new CheckDigit();
        public DFIAccount DFIAccount = new DFIAccount();
        public Amount amount =  new Amount();
        public IdNumber idNumber =  new IdNumber();  
        public IndividualName individualName =  new IndividualName();
        public DiscretionaryData discretionaryData =  new DiscretionaryData(); 
        public AddendaId addendaId =  new AddendaId();
        public TraceNumber traceNumber =  new TraceNumber();
    }
    
    public class RecordTypeCode extends Module
    {
        public RecordTypeCode()
        {
            this.name = "Record Type Code";
            this.width = 1;
            this.position = 1;
            this.required = true;
            this.type = "numeric";
            // Fixed at 6, the NACHA record type for an entry detail record. No Entry option
            // overrides it; only Entry.set can change it.
            this.value = "6";
        }
    }
    public class TransactionCode extends Module
    {
        public TransactionCode()
        {
            this.name = "Transaction Code";
            this.width = 2;
            this.position = 2;
            this.required = true;
            // No default is given here, so the field stays as Module initialises it unless the
            // transactionCode option or set supplies a value.
            this.type = "numeric";
        }
    }
    public class ReceivingDFI extends Module
    {
        public ReceivingDFI()
        {
            this.name = "Receiving DFI Identification";
            // These 8 digits plus the 1-digit CheckDigit field form the 9-character routing number
            // that Entry validates.
            this.width = 8;
            this.position = 3;
            this.required = true;
            this.type = "numeric";
            this.value = "";
        }
    }
    public class CheckDigit extends Module
    {
        public CheckDigit()
        {
            this.name = "Check Digit";
            this.width = 1;
            this.position = 4;
            this.required = true;
            this.type = "numeric";
            this.value = "";
        }
    }
    public class DFIAccount extends Module
    {
        public DFIAccount()
        {
            this.name = "DFI Account Number";
            // Entry truncates longer account numbers to this width.
            this.width = 17;
            this.position = 5;
            this.required = true;
            this.type = "alphanumeric";
            this.value = "";
        }
    }
    public class Amount extends Module
    {
        public Amount()
        {
            this.name = "Amount";
            this.width = 10;
            this.position = 6;
            this.required = true;
            this.type = "numeric";
            this.value = "";
            // Amount is the only field in this record with number set.
            this.number = true;
        }
    }
    public class IdNumber extends Module
    {
        public IdNumber()
        {
            this.name = "Individual Identification Number";
            this.width = 15;
            this.position = 7;
            // Optional; together with DiscretionaryData and TraceNumber it is one of the three
            // fields here that are not required.
            this.required = false;
            this.type = "alphanumeric";
            this.value = "";
        }
    }
    public class IndividualName extends Module
    {
        public IndividualName()
        {
            this.name = "Individual Name";
            // Entry truncates longer names to these 22 characters.
            this.width = 22;
            this.position = 8;
            this.required = true;
            this.type = "alphanumeric";
            this.value = "";
        }
    }
    public class DiscretionaryData extends Module
    {
        public DiscretionaryData()
        {
            this.name = "Discretionary Data";
            this.width = 2;
            this.position = 9;
            this.required = false;
            this.type = "alphanumeric";
            this.value = "";
        }
    }
    public class AddendaId extends Module
    {
        public AddendaId()
        {
            this.name = "Addenda Record Indicator";
            this.width = 1;
            this.position = 10;
            this.required = true;
            this.type = "numeric";
            // Defaults to 0; the addendaId option can replace it.
            this.value = "0";
        }
    }
    public class TraceNumber extends Module
    {
        public TraceNumber()
        {
            this.name = "Trace Number";
            this.width = 15;
            this.position = 11;
            this.required = false;
            this.type = "numeric";
            this.value = "";
            // Starts empty and marked blank. Entry sets no trace number at construction, so it
            // stays empty unless set is called.
            this.blank = true;
        }
    }
}

/*
 * Defines the fixed-width layout of an addenda record as five Module subclasses. Each constructor
 * sets the field's name, width, position, required flag, type and default value.
 * EntryAddendaModule holds one instance of each field for a single record. The widths total 94
 * characters (1+2+80+4+7), the same length as the entry detail record.
 */
package com.velrolio.nacha.entryaddenda;

import com.velrolio.nacha.other.Module;

/** ***********************************************
 * NACHA FILE FORMAT
 * These fields are used to set up expected values for
 * validation and ordering right here. 
 * 
 * Fields include
 * entryAddendaModule
 * *********************************************
 */
public class EntryAddendaFields 
{
    /**
     * This is an inner class, so it must be created through an EntryAddendaFields instance, as
     * EntryAddenda does.
     */
    public class EntryAddendaModule
    {
        public RecordTypeCode recordTypeCode = new RecordTypeCode();
        public AddendaTypeCode addendaTypeCode =  new AddendaTypeCode();
        public PaymentRelatedInformation paymentRelatedInformation =  new PaymentRelatedInformation();
        public AddendaSequenceNumber addendaSequenceNumber =  new AddendaSequenceNumber();
        public EntryDetailSequenceNumber entryDetailSequenceNumber = new EntryDetailSequenceNumber();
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
            // Fixed at 7, the NACHA record type for an addenda record.
            this.value = "7";
        }
    }
    public class AddendaTypeCode extends Module
    {
        public AddendaTypeCode()
        {
            this.name = "Addenda Type Code";
            this.width = 2;
            this.position = 2;
            this.required = true;
            this.type = "numeric";
            // Used whenever no addendaTypeCode option is given.
            this.value = "05";
        }
    }
    public class PaymentRelatedInformation extends Module
    {
        public PaymentRelatedInformation()
        {
            this.name = "Payment Related Information";
            this.width = 80;
            this.position = 3;
            this.required = false;
            this.type = "alphanumeric";
            this.value = "";
        }
    }
    public class AddendaSequenceNumber extends Module
    {
        public AddendaSequenceNumber()
        {
            this.name = "Addenda Sequence Number";
            this.width = 4;
            this.position = 4;
            this.required = true;
            this.type = "numeric";
            // Defaults to 1 when the option is absent; it is the only field in this file with
            // number set.
            this.value = "1";
            this.number = true;
        }
    }
    public class EntryDetailSequenceNumber extends Module
    {
        public EntryDetailSequenceNumber()
        {
            this.name = "Entry Detail Sequence Number";
            this.width = 7;
            this.position = 5;
            this.required = false;
            this.type = "numeric";
            // Optional and starting empty; EntryAddenda cuts longer values down to their last 7
            // characters.
            this.blank = true;
            this.value = "";
        }
    }
}

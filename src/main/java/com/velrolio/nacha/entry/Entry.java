/*
 * Builds one entry detail record from an options map. Each recognised option is copied into its
 * field object, the fields are gathered into a name-keyed map, and the whole record is validated
 * before the constructor returns. That map is shared by validation, string generation and the
 * get/set accessors, so all of them work on the same field objects that entryModule exposes.
 * Validation runs only once, at construction, so later set calls are not re-checked.
 */
package com.velrolio.nacha.entry;

import com.velrolio.nacha.entryaddenda.EntryAddenda;
import com.velrolio.nacha.other.Module;
import com.velrolio.nacha.other.Utils;
import com.velrolio.nacha.other.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class Entry
{
    private EntryFields fields = new EntryFields();
    
    private List<EntryAddenda> addendas;

    /**
     * This is an inner-class instance, so it must be created through the fields object above. Java
     * runs field initialisers in textual order, which is why fields has to be declared before this
     * line.
     */
    public EntryFields.EntryModule entryModule = fields.new EntryModule();
    
    /**
     * Keys are the names that get and set match case-insensitively. Values are the same field
     * objects held in entryModule, so a change made through either path is seen by both.
     */
    Map<String, Object> module;
    
    public Entry(Map<String, Object> options)
    {
        addendas = new ArrayList<EntryAddenda>();
        
        // An option is skipped when it is absent or when its text is "null" in any letter case;
        // the field then keeps its default from EntryFields.
        if ( null != options.get("transactionCode") && !options.get("transactionCode").toString().equalsIgnoreCase("null"))
        {
            this.entryModule.transactionCode.setValue( options.get("transactionCode").toString() );
        }
        if ( null != options.get("checkDigit") && !options.get("checkDigit").toString().equalsIgnoreCase("null"))
        {
            this.entryModule.checkDigit.setValue( options.get("checkDigit").toString() );
        }
        if ( null != options.get("addendaId") && !options.get("addendaId").toString().equalsIgnoreCase("null"))
        {
            this.entryModule.addendaId.setValue( options.get("addendaId").toString() );
        }
        
        // This runs after the checkDigit option, so a derived check digit overwrites one passed in
        // directly. The computed string is split at the field width: the first 8 characters go to
        // receivingDFI and the rest become the check digit, e.g. a 9-character result splits 8 +
        // 1.
        if ( null != options.get("receivingDFI") && !options.get("receivingDFI").toString().equalsIgnoreCase("null"))
        {
            String value = Utils.computeCheckDigit( options.get("receivingDFI").toString() );
            this.entryModule.receivingDFI.setValue( value.substring(0, this.entryModule.receivingDFI.width) );
            this.entryModule.checkDigit.setValue( value.substring(this.entryModule.receivingDFI.width) );
        }
        
        // Account numbers longer than 17 characters keep only their first 17; shorter ones are
        // stored as given.
        if ( null != options.get("DFIAccount") && !options.get("DFIAccount").toString().equalsIgnoreCase("null"))
        {
            String value = options.get("DFIAccount").toString();
            if (value.length() > this.entryModule.DFIAccount.width)
            {
                value = value.substring(0, this.entryModule.DFIAccount.width);
            }
            this.entryModule.DFIAccount.setValue( value );
        }
        
        if ( null != options.get("amount") && !options.get("amount").toString().equalsIgnoreCase("null"))
        {
            this.entryModule.amount.setValue( options.get("amount").toString() );
        }
        
        if ( null != options.get("idNumber") && !options.get("idNumber").toString().equalsIgnoreCase("null"))
        {
            this.entryModule.idNumber.setValue( options.get("idNumber").toString() );
        }

        if ( null != options.get("individualName") && !options.get("individualName").toString().equalsIgnoreCase("null"))
        {
            String name = options.get("individualName").toString();
            // Names are cut to their leading 22 characters, e.g. a 30-character name loses its
            // last 8.
            if (name.length() > this.entryModule.individualName.width)
            {
                name = name.substring(0, this.entryModule.individualName.width);
            }
            this.entryModule.individualName.setValue( name );
        }
        
        if ( null != options.get("discretionaryData") && !options.get("discretionaryData").toString().equalsIgnoreCase("null"))
        {
            this.entryModule.discretionaryData.setValue( options.get("discretionaryData").toString() );
        }
        
        // Every field is registered, including recordTypeCode and traceNumber, which no option
        // sets, so validation and output cover the full record.
        module = new HashMap<String, Object>();
        
        module.put("recordTypeCode", this.entryModule.recordTypeCode);
        module.put("transactionCode", this.entryModule.transactionCode);
        module.put("receivingDFI", this.entryModule.receivingDFI);
        module.put("checkDigit", this.entryModule.checkDigit);
        module.put("DFIAccount", this.entryModule.DFIAccount);
        module.put("amount", this.entryModule.amount);
        module.put("idNumber", this.entryModule.idNumber);
        module.put("individualName", this.entryModule.individualName);
        module.put("discretionaryData", this.entryModule.discretionaryData);
        module.put("addendaId", this.entryModule.addendaId);
        module.put("traceNumber", this.entryModule.traceNumber);
        
        validate();
    }
    
    private void validate()
    {
        ValidationUtils.validateRequiredFields(this.module);
        ValidationUtils.validateACHCode( this.entryModule.transactionCode.getValue() );
        // The routing number is checked as the receivingDFI text followed by the check digit, so
        // both must be filled by this point, either from receivingDFI or from the options.
        ValidationUtils.validateRoutingNumber( String.valueOf(this.entryModule.receivingDFI.getValue()) + this.entryModule.checkDigit.getValue() );
        ValidationUtils.validateLengths(this.module);
        ValidationUtils.validateDataTypes(this.module);
    }
    
    public void generateString(final Consumer<String> cb)
    {
        // Each generated string is forwarded to cb unchanged; the wrapper adds no processing.
        Utils.generateString(this.module, new Consumer<String>() {
            @Override
            public void accept(String entryString) {
                cb.accept(entryString);
            }
        });
    }
    
    /**
     * Returns the value of the first field whose key matches category ignoring case, or null when
     * none matches. The cast relies on every map value being a Module, which the constructor
     * ensures.
     */
    public Object get(String category)
    {
        for (Map.Entry<String, Object> field : this.module.entrySet())
        {
            if (field.getKey().equalsIgnoreCase(category))
            {
                Module obj = (Module)field.getValue();
                return obj.getValue();
            }
        }
        return null;
    }
    
    /**
     * Stores value on the matching field exactly as given, with no truncation, no check-digit
     * recomputation and no re-validation. An unknown category is silently ignored.
     */
    public void set(String category, String value)
    {
        for (Map.Entry<String, Object> field : this.module.entrySet())
        {
            if (field.getKey().equalsIgnoreCase(category))
            {
                Module obj = (Module)field.getValue();
                obj.setValue( value );
            }
        }
    }
}

/*
 * Builds one addenda record from an options map by copying supplied values straight into the field
 * objects, registering them in a public name-keyed map, and validating once in the constructor.
 * The same map backs generateString, get and set, so later edits reach the generated text but are
 * not re-validated. Over-long text is cut to its field width: payment information keeps its
 * leading characters, while the entry detail sequence number keeps its trailing ones.
 */
package com.velrolio.nacha.entryaddenda;

import com.velrolio.nacha.other.Module;
import com.velrolio.nacha.other.Utils;
import com.velrolio.nacha.other.ValidationUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class EntryAddenda 
{
    private EntryAddendaFields fields = new EntryAddendaFields();
    public EntryAddendaFields.EntryAddendaModule entryModule = fields.new EntryAddendaModule();
    
    public Map<String, Object> module;
    
    public EntryAddenda(Map<String, Object> options)
    {
        // Unlike in Entry, options are skipped only when null, so a value whose text is "null" is
        // stored as it stands. Values are also written to the field directly rather than through
        // setValue.
        if (null != options.get("addendaTypeCode"))
        {
            entryModule.addendaTypeCode.value = options.get("addendaTypeCode").toString();
        }

        if (null != options.get("paymentRelatedInformation"))
        {
            String value = options.get("paymentRelatedInformation").toString();
            // For example, a 100-character text keeps its first 80 characters.
            if (value.length() > entryModule.paymentRelatedInformation.width)
            {
                value = value.substring(0, entryModule.paymentRelatedInformation.width);
            }
            entryModule.paymentRelatedInformation.value = value;
        }
        
        if (null != options.get("addendaSequenceNumber"))
        {
            entryModule.addendaSequenceNumber.value = options.get("addendaSequenceNumber").toString();
        }
        
        if (null != options.get("entryDetailSequenceNumber"))
        {
            // keep only the trailing digits that fit the field
            String value = options.get("entryDetailSequenceNumber").toString();
            // For example, with width 7, "123456789" becomes "3456789"; shorter values are stored
            // unchanged.
            if (value.length() > entryModule.entryDetailSequenceNumber.width)
            {
                value = value.substring(value.length() - entryModule.entryDetailSequenceNumber.width, value.length() );
            }
            entryModule.entryDetailSequenceNumber.value = value;
        }
        
        // Only the five fields of EntryAddendaModule are registered, so validation and output
        // cover exactly these.
        module = new HashMap<String, Object>();
        
        module.put("recordTypeCode", entryModule.recordTypeCode);
        module.put("addendaSequenceNumber", entryModule.addendaSequenceNumber);
        module.put("entryDetailSequenceNumber", entryModule.entryDetailSequenceNumber);
        module.put("paymentRelatedInformation", entryModule.paymentRelatedInformation);
        module.put("addendaTypeCode", entryModule.addendaTypeCode);
        
        validate();
    }
    
    private void validate()
    {
        ValidationUtils.validateRequiredFields(this.module);
        // Checks the addenda type code, which is 05 when no addendaTypeCode option was given.
        ValidationUtils.validateACHAddendaTypeCode(this.entryModule.addendaTypeCode.value);
        ValidationUtils.validateLengths(this.module);
        ValidationUtils.validateDataTypes(this.module);

    }
    
    /**
     * Passes cb straight through, whereas Entry wraps it first.
     */
    public void generateString(Consumer<String> cb)
    {
        Utils.generateString(this.module, cb);
    }
    
    /**
     * Returns the value of the first field whose key equals category ignoring case, or null for an
     * unknown category.
     */
    public Object get(String category)
    {
        for (Map.Entry<String, Object> field : module.entrySet())
        {
            if (field.getKey().equalsIgnoreCase(category))
            {
                Module obj = (Module)field.getValue();
                return obj.getValue();
            }
        }
        return null;
    }
    
    public void set(String category, String value)
    {
        for (Map.Entry<String, Object> field : module.entrySet())
        {
            if (!field.getKey().equalsIgnoreCase(category))
            {
                continue;
            }
            // Applies the same trailing-character cut as the constructor, so both paths store at
            // most 7 characters. Other fields, including paymentRelatedInformation, are stored
            // here without truncation.
            if (field.getKey().equalsIgnoreCase("entryDetailSequenceNumber"))
            {
                Module obj = (Module)field.getValue();
                if (value.length() > obj.width)
                {
                    value =  value.substring(value.length() - obj.width, value.length() );
                }
                obj.setValue( value );
            }
            else
            {
                Module obj = (Module)field.getValue();
                obj.setValue( value );
            }
        }
    }
}

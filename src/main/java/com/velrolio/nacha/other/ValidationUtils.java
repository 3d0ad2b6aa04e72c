/*
 * Static checks for maps of NACHA record fields and for single ACH code values. Each public
 * validator returns true on success or throws a NACHError carrying a title and a message. The map
 * checks cast every value to Module and stop at the first failing field in the map's iteration
 * order, so a non-Module value raises ClassCastException.
 */
package com.velrolio.nacha.other;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {
    /**
     * The allowed code lists are matched by exact string equality through contains.
     */
    private static final String[] ACHAddendaTypeCodes = {"02", "05", "98", "99"};
    private static final String[] ACHTransactionCodes = {"22", "23", "24", "27", "28", "29", "32", "33", "34", "37", "38", "39"};
    private static final String[] ACHServiceClassCodes = {"200", "220", "225"};
    private static final Pattern numericRegex = Pattern.compile("^[0-9]+$");
    private static final Pattern alphaRegex = Pattern.compile("^[a-zA-Z]+$");
    /**
     * Allows letters, digits, space and the listed ASCII punctuation; any other character, such as
     * a tab or an accented letter, fails the match.
     */
    private static final Pattern alphanumericRegex = Pattern.compile("^[0-9a-zA-Z!\"#$%&\'()*+,-.\\/:;<>=?@\\[\\]\\\\^_`{}|~ ]+$");
    /*
        Takes in the fields map and returns true if every required field has a value; throws otherwise
     */
    public static boolean validateRequiredFields(Map<String, Object> fields) throws NACHError {
        for (Map.Entry<String, Object> field: fields.entrySet()) {
            Module obj = (Module) field.getValue();
            if (obj.isRequired()) {
                // A value fails if it is null or if its string form is empty; a value made only of
                // spaces passes.
                if (obj.getValue() == null || obj.getValue().toString().isEmpty()) {
                    throw new NACHError(new NACHError.ErrorObj("Required Field Blank", obj.getName() + " is a required field but its value is: " + obj.getValue()));
                }
            }
        }
        return true;
    }

    /*
        Ensures an element's length doesn't exceed its maximum length (specified in the width field)
     */
    public static boolean validateLengths(Map<String, Object> fields) throws NACHError {
        for (Map.Entry<String, Object> field: fields.entrySet()) {
            Module obj = (Module) field.getValue();
            // Null values are skipped; length is measured on the string form, so a width of 10
            // rejects an 11-character value.
            if (obj.getValue() != null && obj.getValue().toString().length() > obj.getWidth()) {
                throw new NACHError(new NACHError.ErrorObj("Invalid Length", obj.getName() + "'s length is " + obj.getValue().toString().length() + ", but it should be no greater than " + obj.getWidth() + "."));
            }
        }
        return true;
    }

    public static int getNextMultipleDiff(int value, int multiple) {
        // The expression reduces to multiple - value % multiple; for 7 and 10 it gives 3, and for
        // 20 and 10 it gives 10.
        return value + (multiple - value % multiple) - value;
    }

    /*
        Ensures datatypes of given elements reflect what is required by their data type property
        Only alpha and required alphanumeric elements are checked here
     */
    public static boolean validateDataTypes(Map<String, Object> fields) throws NACHError {
        for (Map.Entry<String, Object> field: fields.entrySet()) {
            Module obj = (Module) field.getValue();
            // Blank fields are skipped; types other than alpha and alphanumeric, such as numeric,
            // are not checked here.
            if (obj.isBlank()) continue;
            String type = obj.getType();
            switch (type) {
                case "alpha":
                    testRegex(alphaRegex, obj);
                    break;
                case "alphanumeric":
                    if (obj.isRequired()) testRegex(alphanumericRegex, obj);
                    break;
            }
        }
        return true;
    }

    /*
        Checks if addenda type code is valid
     */
    public static boolean validateACHAddendaTypeCode(String addendaTypeCode) throws NACHError {
        // For example, "05" passes, while "5" fails the length test and "06" is not in the list.
        if (addendaTypeCode.length() == 2 && contains(ACHAddendaTypeCodes, addendaTypeCode))  {
            return true;
        }
        throw new NACHError(new NACHError.ErrorObj("ACH Addenda Type Code Error", "The ACH addenda type code " + addendaTypeCode + " is invalid. Please pass a valid 2-digit addenda type code."));
    }

    /*
        Checks if ACH transaction code is valid
     */
    public static boolean validateACHCode(String transactionCode) throws NACHError {
        if (transactionCode.length() == 2 && contains(ACHTransactionCodes, transactionCode))  {
            return true;
        }
        throw new NACHError(new NACHError.ErrorObj("ACH Transaction Code Error", "The ACH transaction code " + transactionCode + " is invalid. Please pass a valid 2-digit transaction code."));
    }

    /*
        Checks if ACH service class code is valid
     */
    public static boolean validateACHServiceClassCode(String serviceClassCode) throws NACHError {
        if (serviceClassCode.length() == 3 && contains(ACHServiceClassCodes, serviceClassCode))  {
            return true;
        }
        throw new NACHError(new NACHError.ErrorObj("ACH Service Class Code Error", "The ACH service class code " + serviceClassCode + " is invalid. Please pass a valid 3-digit service class code."));
    }


    /*
        Checks if the passed routing number is a valid aba routing number
     */
    public static boolean validateRoutingNumber(String routing) throws NACHError {
        // The length check comes first, so the message reports the actual digit count, for example
        // 8 for "12345678".
        if (routing.length() != 9) {
            throw new NACHError(new NACHError.ErrorObj("Invalid ABA Number Length", "The ABA routing number " + routing + " is " + routing.length() + "-digits long, but it should be 9-digits long."));
        }
        String[] arr = routing.split("");
        int[] array = new int[arr.length];

        //converts string to an int array
        for (int i = 0; i < arr.length; i++) {
            // A non-digit character makes Integer.valueOf throw NumberFormatException rather than
            // NACHError.
            array[i] = Integer.valueOf(arr[i]);
        }

        //routing formula that checks if a routing number is valid
        int sum = 3*(array[0] + array[3] + array[6]) + 7*(array[1] + array[4] + array[7]) + 1*(array[2] + array[5] + array[8]);
        if (sum % 10 != 0) {
            throw new NACHError(new NACHError.ErrorObj("Invalid ABA Number", "The ABA routing number " + routing + " is invalid. Please ensure a valid 9-digit ABA routing number is passed."));
        }
        return true;
    }

    private static void testRegex(Pattern regex, Module obj) throws NACHError {
        // The whole string must match, so one character outside the pattern fails the field.
        String stringValue = obj.getValue().toString();
        Matcher matcher = regex.matcher(stringValue);
        if (!matcher.matches()) {
            throw new NACHError(new NACHError.ErrorObj("Invalid Data Type", obj.getName() + "'s data type is required to be " + obj.getType() + ", but its contents '" + stringValue + "' don't reflect that."));
        }
    }

    /**
     * A linear scan with equals; a null value returns false.
     */
    private static boolean contains(String[] array, String value) {
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}

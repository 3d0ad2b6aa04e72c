package com.velrolio.nacha.other;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.compiere.util.Env;
import org.compiere.util.TimeUtil;
import org.compiere.util.Util;

public class Utils {

	/**
	 * Shared formatter used only by getNACHADate. The other date methods build their own.
	 */
	static SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
    /**
     * Process-wide sequence for unique(). The first call returns 0 and the sequence is never
     * reset.
     */
    private static int counter = 0;

    /*
     *	Pads strings with given character until string is a specific width
     *
     *
     * 	@param string	string to pad
     * 	@param width    required size of string
     * 	@param padRight	boolean value to indicate where the padding character should go: pad at right of string or pad at left of string  
     * 	@param padChar	character to pad the string with if the string has not reached the required width
     * 	@return			string 
	 */
	public static String pad(String string, int width, boolean padRight, char padChar){
		// Input at or above width is returned unchanged and never truncated. For example,
		// pad("42", 5, false, '0') gives "00042".
		if(string.length() >= width){
			return string;
		}
		StringBuilder result = new StringBuilder(width - string.length());
		for(int i = 0; i < (width - string.length()); i++){
			result.append(padChar);
		}
		return padRight ? string + result : result + string;
	}

	/*
	 *	Computes the check digit for an 8-digit aba routing number passed to the method	
	 * 
	 * 	@param routing ABA routing number without check digit
	 * 	@return		ABA routing number including calculated check digit 
	 */
	public static String computeCheckDigit(String routing) {
		//converts string to an int array
		int[] digits = Arrays.stream(routing.split(""))
				.mapToInt(Integer::parseInt).toArray();

		// Any length other than 8 returns the input unchanged. A non-digit or empty input throws
		// NumberFormatException before this check.
		if (digits.length != 8) {
			return routing;
		}

		// Weights 7, 3, 9 repeat over the digits. For "01100001": 0 + 3*2 + 9*1 = 15, giving check
		// digit 5 and "011000015".
		int checkSum = ((7*(digits[0] + digits[3] + digits[6]))
				+ (3*(digits[1] + digits[4] + digits[7]))
				+ (9*(digits[2] + digits[5])))%10;

		return routing + checkSum;
	}

	/*
	 *	Tests if a module object's value contents match its data type  
	 *
	 *
	 * 	@param regex	regular expression for the data type
	 * 	@param field    module object to test
	 * 	@return			true or exception if string contents don't reflect data type  
	 */

	public static boolean testRegex(String regex, Module field) throws NACHError  {
		String stringValue;

		if (field.isNumber()) stringValue = String.format("%.2f", getBigDecimal(field.getValue()));
		else stringValue = field.getValue().toString();

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(stringValue);

		// The whole string must match, not just a part of it.
		if (!matcher.matches()) {
			throw new NACHError(new NACHError.ErrorObj("Invalid Data Type", field.getName() + "'s data type is required to be " + field.getType() + ", but its contents don't reflect that." ));
		}
		return true;
	}

	/*
	 *	Compiles file segments into a string based on the values of their submodules.  
	 *
	 * 	@param object		the file segment
	 * 	@param cb			callback function that accepts the output string
	 */

	public static void generateString(Map<String, Object> object, Consumer<String> cb) {
		String result = "";
		int objectCount = object.size();
		int counter = 1;
		// Fields are emitted in position order 1..size, one position per pass over the map. Each
		// position must occur exactly once; a gap or a duplicate leaves a position unmatched, and
		// the loop never ends.
		while (counter <= objectCount) {
			for (Map.Entry<String, Object> entry : object.entrySet()) {
				Module field = (Module) entry.getValue();
				if (field.getPosition() == counter) { 
					// Non-blank, non-alphanumeric fields are right-aligned with their padding
					// character, or '0' when none is set. Blank and alphanumeric fields are
					// left-aligned with spaces.
					if (!field.isBlank() && !field.getType().equals("alphanumeric")) {
						String string = field.getValue();
						char paddingChar = !Util.isEmpty(field.getPaddingChar()) ? field.getPaddingChar().charAt(0) : '0';
						result += pad(string, field.getWidth(), false, paddingChar);
					}
					else result += pad(field.getValue(), field.getWidth());
					counter++;
				}
			}
		}
		cb.accept(result);
	}

	private static String pad(String value, int width) {
		// Left-aligns and pads with spaces. Longer values are not cut.
		return String.format("%-" + width + "s", value);
	}

	public static int unique() {
		return counter++;
	}

	public static int getNextMultiple(int value, int multiple) {
		// Rounds up to the next multiple: (23, 10) gives 30 and (30, 10) stays 30. A multiple of 0
		// throws ArithmeticException.
		return value%multiple == 0 ? value : value + (multiple - value % multiple);
	}

	public static int getNextMultipleDiff(int value, int multiple) {
		// Returns the distance to the next multiple: (23, 10) gives 7 and an exact multiple gives
		// 0.
		return value%multiple == 0 ? 0 : multiple - value % multiple;
	}

	public static String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
		return sdf.format(date);
	}

	public static String formatTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
		return sdf.format(date);
	}

	public static boolean isBusinessDay(Date day) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(day);
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

		// Only weekends are excluded; holidays count as business days.
		if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
			return false;
		}
		return true;
	}

	public static Date computeBusinessDay(int businessDays, Date startDate) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		int counter = 0;
		// Counting starts the day after startDate: a Friday plus 1 gives Monday. Zero returns
		// startDate unchanged.
		while (counter < businessDays) {
			cal.add(Calendar.DATE, 1);
			Date nextDay = cal.getTime();
			if (isBusinessDay(nextDay)) counter++;
		}
		return cal.getTime();
	}

	public static String newLineChar() {
		return "\r\n";
	}

	public static BigDecimal getBigDecimal(Object value){
		BigDecimal ret = null;
		if(value != null){
			if(value instanceof BigDecimal){
				ret = (BigDecimal) value;
			}else if(value instanceof String){
				ret = new BigDecimal( (String) value );
			}else if(value instanceof BigInteger){
				ret = new BigDecimal( (BigInteger) value );
			}else if(value instanceof Number){
				// Other Number types go through double, so 0.1f yields its binary value rather
				// than exactly 0.1. Null input returns null.
				ret = new BigDecimal( ((Number)value).doubleValue() );
			}else{
				throw new ClassCastException("Not possible to coerce [" + value + "] from class " + value.getClass() + " into a BigDecimal.");
			}
		}
		return ret;
	}
	
	public static String getNACHADate(Timestamp payDate) {
		Timestamp today =  Env.getContextAsDate(Env.getCtx(), "#Date");
		if (payDate == null) payDate = today;
		// The result is never earlier than the day after the login date. A missing or earlier pay
		// date gives that next day, and a later pay date is kept, formatted as yyMMdd.
		Timestamp nextDay = TimeUtil.addDays(today, 1);
		if (payDate.after(nextDay)) nextDay = payDate;
		synchronized (sdf) {
			return sdf.format(nextDay);
		}
	}
}

package com.velrolio.nacha.other;

/**
 * One field of a NACHA record: its name, width, position in the record, data type and value.
 * Values are kept as given (amounts are whole cents); Utils.generateString pads them to width.
 */
public class Module {

	public String name;
	public int width;
	public int position;
	public boolean required;
	public String type;
	public String value;
	public boolean blank;
	public boolean number;
	public String paddingChar;

	public String getName() {
		return name;
	}

	public int getWidth() {
		return width;
	}

	public int getPosition() {
		return position;
	}

	public boolean isRequired() {
		return required;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isBlank() {
		return blank;
	}

	public boolean isNumber() {
		return number;
	}

	public String getPaddingChar() {
		return paddingChar;
	}
}

/*
 * A calendar property that keeps an integer. setValue parses it from text with IntHolder.parse,
 * and getValue converts it back to a string.
 */
package com.aspose.email;

class IntValueProperty extends CalendarProperty {
	static final String INT_VALUE_KIND = StringDecoder.decode(new byte[]{});
	
	// value4
	private int value;
	public int getValue4() {
		return value;
	}

	/**
	 * No value is given here, so the integer stays 0 and getValue returns the text of 0.
	 */
	public IntValueProperty() {
		super(INT_VALUE_KIND);
	}
		
	public IntValueProperty(AddressAttributes parentSection, String v) {
		super(INT_VALUE_KIND, parentSection);
		setValue(v);
	}
	
	/**
	 * Sets the integer directly and skips text parsing.
	 */
	public IntValueProperty(int value) {
		super(INT_VALUE_KIND);
		this.value = value;
	}

	@Override
	protected void setValue(String v) {
		this.value = com.aspose.email.internal.b.IntHolder.parse(v);
	}
	
	@Override
	protected String getValue() {
		return com.aspose.email.internal.lang.Convert.toString(Integer.valueOf(getValue4()));
	}
	
}

/*
 * Holds an int property value under INTEGER_PROPERTY_NAME. Text from a constructor or from
 * setValue goes through ab.a, and format turns the int back into text with K.o. Shared instances
 * cover 0, 1, 5 and 9.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.ab;

class IntegerPropertyValue extends PropertyBase {
	private int value;
	public static final IntegerPropertyValue ZERO = new IntegerPropertyValue(0);
	public static final IntegerPropertyValue ONE = new IntegerPropertyValue(1);
	public static final IntegerPropertyValue FIVE = new IntegerPropertyValue(5);
	public static final IntegerPropertyValue NINE = new IntegerPropertyValue(9);

	public IntegerPropertyValue() {
		super(INTEGER_PROPERTY_NAME);
		// ZERO is built during static initialisation, before any outside code can call this
		// constructor, so a new instance starts at 0.
		this.value = ZERO.getValue();
	}

	public IntegerPropertyValue(PropertyParameters category, String rawText) {
		super(IntegerPropertyValue.INTEGER_PROPERTY_NAME, category);
		this.value = ab.a(rawText);
	}

	public IntegerPropertyValue(int propertyValue) {
		super(INTEGER_PROPERTY_NAME);
		this.value = propertyValue;
	}

	public final int getValue() {
		return this.value;
	}

	@Override
	protected void setValue(String value1) {
		this.value = ab.a(value1);
	}

	@Override
	protected String format() {
		return K.o(Integer.valueOf(getValue()));
	}
}

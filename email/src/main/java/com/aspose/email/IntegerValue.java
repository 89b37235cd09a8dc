/*
 * Holds an int option under keyNameR. It parses text with NumberParser in setValue and renders the
 * value back as text with ValueConverter in getValue.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.b.ValueConverter;

class IntegerValue extends OptionBase {

	private int value;

	public int getIntValue() {
		return value;
	}

	/**
	 * The value stays 0 until setValue is called.
	 */
	public IntegerValue() {
		super(keyNameR);
	}

	public IntegerValue(VPropertyList headers, String text) {
		super(keyNameR, headers);
		// The text is parsed during construction, so the stored int is set before the object is
		// returned.
		setValue(text);
	}

	public IntegerValue(int value) {
		super(keyNameR);
		this.value = value;
	}

	@Override
	protected void setValue(String v) {
		this.value = NumberParser.parseInt(v);
	}

	@Override
	protected String getValue() {
		return ValueConverter.toText(getIntValue());
	}
}

/*
 * Holds a calendar SEQUENCE value as an int. setValue parses the property text, getValue formats
 * it back, and the no-argument constructor starts at 0.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Convert;
import com.aspose.email.internal.core.IntFormatter;

class SequenceProperty extends CalendarProperty {
	public int getSequenceNumber() {
		return this.privateSequenceNumber;
	}

	private int privateSequenceNumber;

	public SequenceProperty() {
		super("SEQUENCE");
		this.privateSequenceNumber = 0;
	}

	public SequenceProperty(AddressAttributes target, String value) {
		super("SEQUENCE", target);
		// The text is parsed at construction, so a non-numeric value fails here and no object is
		// created.
		this.setValue(value);
	}

	public SequenceProperty(int value) {
		super("SEQUENCE");
		this.privateSequenceNumber = value;
	}

	@Override
	protected void setValue(String value) {
		this.privateSequenceNumber = IntFormatter.parse(value);
	}

	@Override
	protected String getValue() {
		return Convert.toString(Integer.valueOf(this
				.getSequenceNumber()));
	}
}

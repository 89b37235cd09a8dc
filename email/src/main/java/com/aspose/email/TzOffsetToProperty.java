/*
 * A TZOFFSETTO calendar property storing a UtcOffset rather than text. String input from the
 * constructors or setValue goes through the UtcOffset constructor. getValue gives the offset's
 * toString form, or an empty string when the offset is still null.
 */
package com.aspose.email;

class TzOffsetToProperty extends CalendarProperty {
	private UtcOffset offset;

	public TzOffsetToProperty() {
		super("TZOFFSETTO");
	}

	public TzOffsetToProperty(String value) {
		super("TZOFFSETTO");
		setValue(value);
	}

	public TzOffsetToProperty(
			AddressAttributes attributes,
			String value) {
		super("TZOFFSETTO", attributes);
		setValue(value);
	}

	public TzOffsetToProperty(UtcOffset offset) {
		super("TZOFFSETTO");
		this.offset = offset;
	}

	/**
	 * The offset from UTC, or null when none is held.
	 */
	public UtcOffset getOffset() {
		return offset;
	}

	@Override
	protected void setValue(String value) {
		offset = new UtcOffset(value);
	}

	@Override
	protected String getValue() {
		if (offset != null)
			return offset.toString();
		return "";
	}
}

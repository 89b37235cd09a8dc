/*
 * A TZOFFSETFROM calendar property holding its value as a UtcOffset. Text given to the string
 * constructors or setValue is parsed by the UtcOffset constructor. getValue formats the offset
 * back with toString, or returns an empty string when none is held, as after the no-argument
 * constructor.
 */
package com.aspose.email;

class TzOffsetFromProperty extends CalendarProperty {
	private UtcOffset offset;

	public TzOffsetFromProperty() {
		super("TZOFFSETFROM");
	}

	public TzOffsetFromProperty(String value) {
		super("TZOFFSETFROM");
		setValue(value);
	}

	public TzOffsetFromProperty(
			AddressAttributes attributes,
			String value) {
		super("TZOFFSETFROM", attributes);
		setValue(value);
	}

	public TzOffsetFromProperty(UtcOffset offset) {
		super("TZOFFSETFROM");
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

/*
 * A TZNAME calendar property that keeps its value as the raw string, unchanged between setValue
 * and getValue. The value-taking constructors store their argument through setValue.
 */
package com.aspose.email;

class TzNameProperty extends CalendarProperty implements ValueMarker {
	private String value;

	public TzNameProperty() {
		super("TZNAME");
	}

	public TzNameProperty(String value) {
		super("TZNAME");
		setValue(value);
	}

	public TzNameProperty(
			AddressAttributes attributes,
			String value) {
		super("TZNAME", attributes);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		this.value = value;
	}

	@Override
	protected String getValue() {
		return value;
	}
}

/*
 * Holds a Duration2 value for an option created with the DURATION kind. setValue parses text into
 * a new Duration2, and getValue returns its string form, or null when nothing is set.
 */
package com.aspose.email;

class StringValueProperty extends OptionBase {
	public StringValueProperty() {
		super(DURATION);
	}

	public StringValueProperty(HeaderList headerList, String value) {
		super(DURATION, headerList);
		setValue(value);
	}

	public StringValueProperty(Duration2 content) {
		super(DURATION);
		this.content = content;
	}

	private Duration2 content;

	final Duration2 getContent() {
		return content;
	}

	public final Duration2 getContentValue() {
		return getContent();
	}


	@Override
	protected void setValue(String value) {
		content = new Duration2(value);
	}

	@Override
	protected String getValue() {
		return content == null ? null : content.toString();
	}
}

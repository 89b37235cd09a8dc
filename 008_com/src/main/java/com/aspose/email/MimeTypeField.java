/*
 * A date-time header field whose constructors give it a new empty DateTimeValue, a value parsed
 * from text, or a given timestamp.
 */
package com.aspose.email;

class MimeTypeField extends DateTimeProperty {
	public MimeTypeField() {
		super(DATE_TIME_KIND);
		setValue(new DateTimeValue());
	}

	public MimeTypeField(ParameterCollection parameters, String value) {
		super(DATE_TIME_KIND, parameters);
		setValue(value);
	}

	public MimeTypeField(TimestampBase value) {
		super(DATE_TIME_KIND);
		setValue(value);
	}
}

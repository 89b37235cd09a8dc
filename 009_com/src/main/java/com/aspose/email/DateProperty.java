/*
 * A DateValueBase of DATE_TYPE that is created empty, bound to a recipient table or parse context,
 * or given its value from a DateTimeValue's copy(), from text or from another DateTimeBase.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.shared.runtime.system.DateTimeValue;

class DateProperty extends DateValueBase {
	public DateProperty() {
		super(DATE_TYPE);
	}

	public DateProperty(MapiRecipientTable mapiRecipientTable) {
		super(DATE_TYPE, mapiRecipientTable);
	}

	public DateProperty(DateTimeValue dateTimeValue) {
		super(DATE_TYPE);
		setValue(dateTimeValue.copy());
	}

	public DateProperty(String value) {
		super(DATE_TYPE);
		setValue(value);
	}

	public DateProperty (ParseContext parseContext, String value) {
		super(DATE_TYPE, parseContext);
		setValue(value);
	}

	public DateProperty(DateTimeBase otherProperty) {
		super(DATE_TYPE);
		setValue(otherProperty);
	}
}

/*
 * A DateValueBase of DATE_TIME2_TYPE, created empty or given its value from a DateTimeValue's
 * copy(), from text with a parse context, or from another DateTimeBase.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.shared.runtime.system.DateTimeValue;

class DateTimeValue2 extends DateValueBase {
	public DateTimeValue2() {
		super(DATE_TIME2_TYPE);
	}

	public DateTimeValue2 (DateTimeValue dateTimeValue) {
		super(DATE_TIME2_TYPE);
		setValue(dateTimeValue.copy());
	}

	public DateTimeValue2 (ParseContext parseContext, String value) {
		super(DATE_TIME2_TYPE, parseContext);
		setValue(value);
	}

	public DateTimeValue2(DateTimeBase otherProperty) {
		super(DATE_TIME2_TYPE);
		setValue(otherProperty);
	}
}

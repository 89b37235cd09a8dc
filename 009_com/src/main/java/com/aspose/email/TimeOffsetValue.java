/*
 * A DateValueBase of TIME_OFFSET_TYPE; only the no-argument constructor seeds it with new
 * DateTimeOption(true).
 */
package com.aspose.email;

class TimeOffsetValue extends DateValueBase {
	public TimeOffsetValue() {
		super(TIME_OFFSET_TYPE);
		setValue(new DateTimeOption(true));
	}

	public TimeOffsetValue(MapiRecipientTable mapiRecipientTable) {
		super(TIME_OFFSET_TYPE, mapiRecipientTable);
	}

	public TimeOffsetValue(ParseContext parseContext, String value) {
		super(TIME_OFFSET_TYPE, parseContext);
		setValue(value);
	}
}

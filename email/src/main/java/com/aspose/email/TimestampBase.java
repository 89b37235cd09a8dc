/*
 * Passes a clone of the given instant, or of the current time, to FormattedDateTime with one fixed
 * format pattern.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class TimestampBase extends FormattedDateTime {

	private static final String FORMAT_PATTERN = StringDecoder.decode(new byte[]{});

	public TimestampBase() {
		super(DateTime.getNow().Clone(), FORMAT_PATTERN);
	}

	public TimestampBase(DateTime value) {
		super(value.Clone(), FORMAT_PATTERN);
	}
}

/*
 * Date-time value that always formats with one fixed pattern and defaults to the current time.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class TimestampProperty extends DateTimeValue {
	private static final String formatPattern = ResourceStringDecoder.decode(new byte[] {});

	public TimestampProperty() {
		super(DateTime.getNow().Clone(), formatPattern);
	}

	public TimestampProperty(DateTime value) {
		super(value.Clone(), formatPattern);
	}
}

/*
 * Base type pairing a DateTime with a format string. The constructor copies the given date into
 * its own field through CloneTo, equals compares only the timestamps, and toString renders the
 * timestamp with the stored format.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;

abstract class FormattedTimestamp {
	private DateTime timestamp = new DateTime();
	private final String key;

	public final DateTime getTimestamp() {
		return timestamp;
	}

	protected FormattedTimestamp(DateTime dateTime, String format) {
		dateTime.CloneTo(timestamp);
		key = format;
	}

	@Override
	public boolean equals(Object other) {
		// isSameTimestamp returns false when the cast yields null.
		return isSameTimestamp(ResponseCodeFormatter.tryCast(other, FormattedTimestamp.class));
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	public boolean isSameTimestamp(FormattedTimestamp other) {
		if (other == null) {
			return false;
		}

		return DateTime.op_Equality(other.timestamp, timestamp);
	}

	@Override
	public String toString() {
		return timestamp.toString(key);
	}
}

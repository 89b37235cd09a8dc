/*
 * Keeps a line of text and tries to parse its last field, trimmed, as a date and time span through
 * DateTimeParser. toString returns the original text unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class TimestampedLine {
	public TimestampedLine() {
		date = new DateTime();
		duration = new TimeSpan();
	}

	TimestampedLine(String value) {
		date = new DateTime();
		duration = new TimeSpan();

		text = value;
		String[] fields;
		if ((fields = com.aspose.email.internal.util.StringUtils.split(value, new char[] {})).length > 0) {
			String date = fields[fields.length - 1];
			try {
				// The parser reports the time span through this single-slot array, which is then
				// copied into duration.
				TimeSpan[] tsArray = new TimeSpan[] { this.duration };
				// Results are copied into the existing objects with CloneTo, because date and
				// duration are final and cannot be reassigned.
				DateTimeParser.parse(com.aspose.email.internal.util.StringUtils.trim(date, new char[] {}), tsArray)
						.CloneTo(this.date);
				tsArray[0].CloneTo(this.duration);
			} catch (FormatException ex) {
				// an unparsable timestamp leaves the defaults in place
			}
		}
	}

	private final DateTime date;
	private final TimeSpan duration;

	public final DateTime getDate() {
		return date;
	}

	private String text;

	@Override
	public String toString() {
		return text;
	}
}

/*
 * Keeps a date as its raw text and parses it only on the first getDate call, then reuses the
 * parsed value; toString always returns the raw text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class LazyDateTime {
	private String text;
	private DateTime date = new DateTime();
	private boolean parsed;

	public LazyDateTime() {
	}

	LazyDateTime(String value) {
		text = value;
	}

	/**
	 * Parsing runs only while the date still equals DateTime.MinValue and no attempt has been made
	 * yet, so a failed parse is not repeated.
	 */
	public final DateTime getDate() {
		if (DateTime.op_Equality(date, DateTime.MinValue) && !parsed) {
			parse();
		}
		return date;
	}

	@Override
	public String toString() {
		return text;
	}

	private void parse() {
		// Set before any checks so that null, empty or unparsable text also counts as already
		// tried.
		parsed = true;

		if (StringHelper.isNullOrEmpty(text)) {
			return;
		}

		String[] parts = StringHelper.split(text,
				new char[]{});

		TimeSpan zoneOffset = new TimeSpan();
		if (parts.length > 0) {
			// Only the last split part is trimmed and handed to DateParser; a FormatException
			// leaves date at its initial value.
			String lastPart = parts[parts.length - 1];

			try {
				TimeSpan[] zoneOffsetResult = new TimeSpan[] { zoneOffset };
				DateParser.parseDate(StringHelper.trim(lastPart,
						new char[]{}), zoneOffsetResult)
						.CloneTo(date);
				zoneOffsetResult[0].CloneTo(zoneOffset);
			} catch (FormatException formatEx) {
				// an unparsable value leaves the date unset
			}
		}

	}
}

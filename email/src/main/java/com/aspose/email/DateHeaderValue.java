package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateHeaderValue {

	private String value;
	private DateTime date = new DateTime();
	private boolean parsed;

	public DateHeaderValue() {
	}

	DateHeaderValue(String value) {
		this.value = value;
	}

	public final DateTime getDate() {
		if (DateTime.op_Equality(this.date, DateTime.MinValue) && !parsed) {
			this.parseDate();
		}
		return this.date;
	}

	@Override
	public String toString() {
		return this.value;
	}

	// parses the last token of the header value as a date
	private void parseDate() {
		this.parsed = true;
		if (StringUtils.isNullOrEmpty(this.value)) {
			return;
		}
		String[] str = StringUtils.split(this.value, new char[]{});
		TimeSpan zoneOffset = new TimeSpan();
		if (str.length > 0) {
			String last = str[str.length - 1];
			try {
				TimeSpan[] offsets = {zoneOffset};
				DateParser.parse(StringUtils.trim(last, new char[]{}), offsets).CloneTo(this.date);
				offsets[0].CloneTo(zoneOffset);
			} catch (FormatException dex) {
			}
		}
	}
}

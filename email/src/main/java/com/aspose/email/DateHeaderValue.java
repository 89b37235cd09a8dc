package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;
import com.aspose.email.system.DateTimeKind;

class DateHeaderValue {

	private String value;
	private DateTime date = new DateTime();
	private boolean parsed;
	private TimeSpan offset = new TimeSpan();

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

	/**
	 * Sets the date (read as local time unless its kind is UTC) and writes the value as an RFC 5322 date,
	 * keeping the zone offset the header stood in (+0000 when it had none).
	 */
	final void setDate(DateTime value) {
		if (!parsed) {
			this.parseDate();
		}
		DateTime utc = value.getKind() == DateTimeKind.Utc ? value.Clone() : value.toUniversalTime();
		utc.CloneTo(this.date);
		DateTime wall = DateTime.op_Addition(utc, this.offset);
		long minutes = Math.round(this.offset.getTotalMinutes());
		long abs = Math.abs(minutes);
		this.value = String.format(Locale.US, "%s, %d %s %d %02d:%02d:%02d %c%02d%02d",
				LocalDate.of(wall.getYear(), wall.getMonth(), wall.getDay()).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US),
				wall.getDay(), Month.of(wall.getMonth()).getDisplayName(TextStyle.SHORT, Locale.US), wall.getYear(),
				wall.getHour(), wall.getMinute(), wall.getSecond(), minutes < 0 ? '-' : '+', abs / 60, abs % 60);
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
		TimeSpan zoneOffset = this.offset;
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

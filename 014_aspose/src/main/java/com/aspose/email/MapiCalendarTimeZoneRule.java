package com.aspose.email;

import com.aspose.email.internal.b.Alignment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/**
 * Represents TimeZone transition rule.
 */
public final class MapiCalendarTimeZoneRule
{
	/**
	 * The year part of the date.
	 */
	private int year;
	/**
	 * The month part of the date.
	 */
	private int month = 0;
	/**
	 * The day of the week on which the rule becomes effective.
	 */
	private int dayOfWeek;

	public MapiCalendarTimeZoneRule ()
	{
		this.position = 0;
		this.dayOfWeek = 0;
	}

	private int position;

	/**
	 * The hour at which the rule becomes effective.
	 */
	private int hour = 0;
	/**
	 * The minute at which the rule becomes effective.
	 */
	private int minute = 0;
	/**
	 * The second at which the rule becomes effective.
	 */
	private int seconds = 0;
	/**
	 * The millisecond at which the rule becomes effective.
	 */
	private int milliseconds = 0;

	/**
	 * Gets the year part of the date.
	 */
	public final int getYear() {
		return year;
	}

	/**
	 * Sets the year part of the date.
	 */
	public final void setYear(int value) {
		year = value;
	}

	/**
	 * Gets the month part of the date.
	 */
	public final int getMonth() {
		return month;
	}

	/**
	 * Sets the month part of the date.
	 */
	public final void setMonth(int value) {
		month = value;
	}

	/**
	 * Gets the day of the week on which the rule becomes effective.
	 */
	public final int getDayOfWeek() {
		return dayOfWeek;
	}

	/**
	 * Sets the day of the week on which the rule becomes effective.
	 */
	public final void setDayOfWeek(int value) {
		dayOfWeek = value;
	}

	/**
	 * Gets the position (number of occurrence) of a specific occurrence
	 * of the day of the week within the month.
	 */
	public final int getPosition() {
		return position;
	}

	/**
	 * Sets the position (number of occurrence) of a specific occurrence
	 * of the day of the week within the month.
	 */
	public final void setPosition(int value) {
		position = value;
	}

	/**
	 * Gets the hour at which the rule becomes effective.
	 */
	public final int getHour() {
		return hour;
	}

	/**
	 * Sets the hour at which the rule becomes effective.
	 */
	public final void setHour(int value) {
		hour = value;
	}

	/**
	 * Gets the minute at which the rule becomes effective.
	 */
	public final int getMinute() {
		return minute;
	}

	/**
	 * Sets the minute at which the rule becomes effective.
	 */
	public final void setMinute(int value) {
		minute = value;
	}

	/**
	 * Gets the second at which the rule becomes effective.
	 */
	public final int getSeconds() {
		return seconds;
	}

	/**
	 * Sets the second at which the rule becomes effective.
	 */
	public final void setSeconds(int value) {
		seconds = value;
	}

	/**
	 * Gets the millisecond at which the rule becomes effective.
	 */
	public final int getMilliseconds() {
		return milliseconds;
	}

	/**
	 * Sets the millisecond at which the rule becomes effective.
	 */
	public final void setMilliseconds(int value) {
		milliseconds = value;
	}

	/**
	 * Gets the date of the rule.
	 */
	public final Date getDate() {
		return DateTime.toJava(toDateTime());
	}

	/**
	 * Converts date rule to DateTime.
	 */
	DateTime toDateTime() {
		// only the low 16 bits of the year are used
		return resolveDate(year & 65535);
	}

	/**
	 * Reads MapiCalendarTimeZoneRule.
	 * @param reader The Stream reader.
	 * @return MapiCalendarTimeZoneRule.
	 */
	static MapiCalendarTimeZoneRule readFrom(StreamReader2 reader) {
		if (reader == null) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		// Check that reader has enough data
		if (reader.getStream().getLength() - reader.getStream().getPosition() < 16) {
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}

		MapiCalendarTimeZoneRule info = new MapiCalendarTimeZoneRule();
		info.year = reader.readShort();
		info.month = reader.readShort();
		info.dayOfWeek = reader.readShort() & 65535;
		info.position = reader.readShort() & 65535;
		info.hour = reader.readShort();
		info.minute = reader.readShort();
		info.seconds = reader.readShort();
		info.milliseconds = reader.readShort();

		return info;
	}

	/**
	 * Convert structure to Extended (internal) MAPI format.
	 * @return Time Zone Rule structure in Extended (internal) MAPI format.
	 */
	final byte[] toBytes() {
		MemoryStream stream = new MemoryStream();

		try {
			StreamWriter2 sw = new StreamWriter2(stream);
			sw.writeInt(getYear());
			sw.writeInt(getMonth());
			sw.writeInt(getDayOfWeek() & 65535);
			sw.writeInt(getPosition() & 65535);
			sw.writeInt(getHour());
			sw.writeInt(getMinute());
			sw.writeInt(getSeconds());
			sw.writeInt(getMilliseconds());

			sw.flush();
			return stream.toArray();
		} finally {
			if (stream != null) stream.dispose();
		}
	}

	/**
	 * Returns true, when there is no transition rule.
	 */
	boolean isEmpty() {
		return month == 0 && hour == 0 && minute == 0 && seconds == 0 && milliseconds == 0 && position == 0 && dayOfWeek == 0;
	}

	/**
	 * Returns recurrence rule value for recurrence rule.
	 */
	final RecurrenceValue toRuleComponent() {
		String digit;
		switch (dayOfWeek) {
			case 1:
				digit = "";
				break;

			case 2:
				digit = "";
				break;

			case 3:
				digit = "";
				break;

			case 4:
				digit = "";
				break;

			case 5:
				digit = "";
				break;

			case 6:
				digit = "";
				break;

			default:
				digit = "";
				break;
		}
		String s = StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { position == 5 ? -1 : position, digit, month });
		return new RecurrenceValue(new RecurrenceRuleData(s));
	}

	/**
	 * Converts rule to DateTime for provided year.
	 */
	final DateTime resolveDate(int rYear) {
		int rMonth = month;

		int y = (rYear < 1601) ? 1601 : rYear;
		int m = (rMonth & 65535) == 0 ? 1 : rMonth & 65535;

		DateTime date = new DateTime(y, m, 1, hour, minute, seconds, milliseconds);

		int dayofWeek = date.getDayOfWeek();

		int relative = dayOfWeek - dayofWeek;
		if (relative < 0) {
			relative += 7;
		}

		int offset = relative + (7 * (position - 1));
		int days2 = DateTime.daysInMonth(date.getYear(), date.getMonth());
		// step back a week when the offset runs past the end of the month
		int days = offset - ((int)Alignment.floor((1.0F + offset - days2) / days2) * 7);

		DateTime d = date.addDays(days);

		return d;
	}
}

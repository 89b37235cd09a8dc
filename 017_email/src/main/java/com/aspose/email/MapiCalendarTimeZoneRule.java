package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Framework representation of the structure defining time zone.
 */
public final class MapiCalendarTimeZoneRule {
	/**
	 * All fields hold raw 16-bit SYSTEMTIME values; no range checks are made when they are set.
	 */
	private int year;

	public int getYear() {
		return year;
	}

	public void setYear(int value) {
		year = value;
	}

	private int month;

	public int getMonth() {
		return month;
	}

	public void setMonth(int value) {
		month = value;
	}

	private int dayOfWeek;

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(int value) {
		dayOfWeek = value;
	}

	private int dayPosition;

	public int getDayPosition() {
		return dayPosition;
	}

	public void setDayPosition(int value) {
		dayPosition = value;
	}

	private int hour;

	public int getHour() {
		return hour;
	}

	public void setHour(int value) {
		hour = value;
	}

	private int minute;

	public int getMinute() {
		return minute;
	}

	public void setMinute(int value) {
		minute = value;
	}

	private int seconds;

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int value) {
		seconds = value;
	}

	private int milliseconds;

	public int getMilliseconds() {
		return milliseconds;
	}

	public void setMilliseconds(int value) {
		milliseconds = value;
	}

	/**
	 * To express time zone rule as a valid time for the rule's year.
	 * 
	 * @return Date and time
	 */
	DateTime toDateTime() {
		// The year is masked to 16 bits; toDateTimeInYear raises years below 1601, including 0, to
		// 1601.
		return toDateTimeInYear(this.year & 0xffff);
	}

	/**
	 * To express time zone rule as a date.
	 * @return Date and time
	 */
	public Date getDate() {
		return DateTime.toJava(toDateTime());
	}

	/**
	 * Reads SYSTEMTIME structure data from a binary reader.
	 * 
	 * @param reader Binary reader to read data from.
	 * @return Parsed time zone rule.
	 */
	static MapiCalendarTimeZoneRule readFrom(BinaryReader reader) {
		if (reader == null) {
			throw new ArgumentNullException("reader");
		}

		// A SYSTEMTIME is eight 16-bit fields; shorter input throws before any byte is read.
		if (reader.getBaseStream().getLength() - reader.getBaseStream().getPosition() < 16) {
			throw new ArgumentException("SYSTEMTIME should contain 16 bytes",
					"reader");
		}

		MapiCalendarTimeZoneRule sysTime = new MapiCalendarTimeZoneRule();
		// No checking here, changing number to DateTime can be done at property
		// access.
		sysTime.year = reader.readUInt16();
		sysTime.month = reader.readUInt16();
		sysTime.dayOfWeek = (int) (reader.readUInt16() & 0xffff);
		sysTime.dayPosition = (int) (reader.readUInt16() & 0xffff);
		sysTime.hour = reader.readUInt16();
		sysTime.minute = reader.readUInt16();
		sysTime.seconds = reader.readUInt16();
		sysTime.milliseconds = reader.readUInt16();
		return sysTime;
	}

	/// <summary>
	/// Gets the timezone rule in ical format.
	/// </summary>
	RecurrenceRuleProperty toRule() {
		String digitDaysOfWeek;

		String ruleString;
		// Here dayOfWeek is an index from 0 (Sunday) to 6, not the bit mask of
		// MapiCalendarDayOfWeek. Any other value falls back to SU.
		switch (this.dayOfWeek) {
		case 6: {
			digitDaysOfWeek = "SA";
			break;
		}
			

		case 5: {
			digitDaysOfWeek = "FR";
			break;
		}
			

		case 4: {
			digitDaysOfWeek = "TH";
			break;
		}
			

		case 3: {
			digitDaysOfWeek = "WE";
			break;
		}
			

		case 2: {
			digitDaysOfWeek = "TU";
			break;
		}
			

		case 1: {
			digitDaysOfWeek = "MO";
			break;
		}
			

		default: {
			digitDaysOfWeek = "SU";
			break;
		}
		}

		// i.e. RRULE:FREQ=YEARLY;BYDAY=-1SU;BYMONTH=10
		ruleString = StringArrayUtil.format("FREQ=YEARLY;BYDAY={0}{1};BYMONTH={2}", new Object[] {
				this.dayPosition == 5 ? -1 : this.dayPosition, digitDaysOfWeek, this.month });

		RecurrenceRuleProperty rrule = new RecurrenceRuleProperty(
				new RecurrenceRule(ruleString));
		return rrule;
	}

	/// <summary>
	/// Gets a date-time representing rule time in given year of the Gregorian
	/// Calendar.
	/// </summary>
	/// <param name="year">Year to use as year value in returned date-time
	/// object.</param>
	/// <returns>Date-time representing rule time in given year of the Gregorian
	/// Calendar.</returns>
	DateTime toDateTimeInYear(int year) {
		// SYSTEMTIME structure has day of week and n-th day of week properties.
		// In calendar these are DAYS, not WEEKS. So, to find necessary day in
		// first week, we will firstly modify first month day and week and then
		// use obtained day to construct datetime object that will describe
		// rule's date.
		DateTime dateTime = new DateTime(year < 1601 ? 1601 : year,
				(this.month & 0xffff) == 0 ? 1 : this.month & 0xffff, 1,
				this.hour, this.minute, this.seconds, this.milliseconds);

		// Compared directly with this.dayOfWeek, so both must use the same numbering. A negative
		// gap wraps into 0 to 6 days.
		int dayOfWeekDeltaTemp = this.dayOfWeek - dateTime.getDayOfWeek();
		if (dayOfWeekDeltaTemp < 0)
			dayOfWeekDeltaTemp += 7;

		int dayOfWeekDelta = dayOfWeekDeltaTemp;

		// Example: positionOfNthDayOfWeek_day == 3 (third week).
		dayOfWeekDelta += 7 * (this.dayPosition - 1);

		int daysInMonth = DateTime.daysInMonth(dateTime
				.getYear(), dateTime.getMonth());
		// Pulls the date back one week when it passes the month end. Example: March, position 5,
		// gap 4 + 28 = 32; (1 + 32 - 31) / 31 rounds up to 1, giving 25 and the last Sunday, March
		// 26.
		float weeksTemp = (1.0F + dayOfWeekDelta - daysInMonth) / daysInMonth;
		dayOfWeekDelta -= (int) MathUtil.ceiling(weeksTemp) * 7;

		// Ensure that we don't change month, because it's invalid by
		// specs (SYSTEMTIME.wMonth determines the month).
		dateTime = dateTime.addDays(dayOfWeekDelta);

		return dateTime;
	}
}

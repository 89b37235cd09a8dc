/*
 * Describes one transition as the eight 16-bit fields of a SYSTEMTIME record, read in field order.
 * It turns the record into a concrete date in a given year or into a yearly iCalendar recurrence
 * rule. Month, weekday and position pick the nth weekday of a month, the form
 * MapiCalendarTimeZoneInfo uses for its standard and daylight changes.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;

import java.util.Date;

/** 
 * Represents a rule that specifies when the transition from a standard time to a daylight saving time occurs in a specific period
 * in a {@link MapiCalendarTimeZoneInfo} object.
*/
public final class MapiCalendarTimeZoneRule
{
	public int getYear()
	{
		return year;
	}

	public void setYear(int value)
	{
		year = value;
	}

	private int year;

	public int getMonth()
	{
		return month;
	}

	public void setMonth(int value)
	{
		month = value;
	}

	private int month;

	public int getDayOfWeek()
	{
		return dayOfWeek;
	}

	public void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	private int dayOfWeek;

	public int getDayPosition()
	{
		return dayPosition;
	}

	public void setDayPosition(int value)
	{
		dayPosition = value;
	}

	private int dayPosition;

	public int getHour()
	{
		return hour;
	}

	public void setHour(int value)
	{
		hour = value;
	}

	private int hour;

	public int getMinute()
	{
		return minute;
	}

	public void setMinute(int value)
	{
		minute = value;
	}

	private int minute;

	public int getSeconds()
	{
		return seconds;
	}

	public void setSeconds(int value)
	{
		seconds = value;
	}

	private int seconds;

	public int getMilliseconds()
	{
		return milliseconds;
	}

	public void setMilliseconds(int value)
	{
		milliseconds = value;
	}

	private int milliseconds;

	/**
	 * Uses the stored year; a stored year below 1601, such as 0, is raised to 1601 by
	 * toDateTime(int).
	 */
	DateTime toDateTime()
	{
		return toDateTime(year & 0xFFFF);
	}

	/** 
	 Gets the date.
	*/
	public Date getDate()
	{
		return toDateTime().toDate();
	}

	static MapiCalendarTimeZoneRule read(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new IllegalArgumentException("reader");
		}

		// Eight 16-bit fields make 8 × 2 = 16 bytes from the current position; the reader ends
		// just past them.
		if (reader.getBaseStream().length() - reader.getBaseStream().position() < 16)
		{
			throw new IllegalArgumentException("SYSTEMTIME should contain 16 bytes\r\nParameter name: reader");
		}

		MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();

		rule.year = reader.readUInt16();
		rule.month = reader.readUInt16();
		rule.dayOfWeek = reader.readUInt16() & 0xFFFF; // 0 - Sunday, 6 - Saturday
		rule.dayPosition = reader.readUInt16() & 0xFFFF; // 1-5, 5 means last occurrence in month
		rule.hour = reader.readUInt16();
		rule.minute = reader.readUInt16();
		rule.seconds = reader.readUInt16();
		rule.milliseconds = reader.readUInt16();

		return rule;
	}

	RecurrenceProperty toRecurrenceRule()
	{
		String dayString = null;
		// Any value other than 1 to 6, including 0, reaches the default and yields SU.
		switch (dayOfWeek)
		{
			default:
				dayString = "SU";
				break;
			case 1:
				dayString = "MO";
				break;
			case 2:
				dayString = "TU";
				break;
			case 3:
				dayString = "WE";
				break;
			case 4:
				dayString = "TH";
				break;
			case 5:
				dayString = "FR";
				break;
			case 6:
				dayString = "SA";
				break;
		}

		// For example, dayPosition 5, dayOfWeek 0 and month 10 give
		// "FREQ=YEARLY;BYDAY=-1SU;BYMONTH=10"; position 5 is written as -1, meaning the last occurrence.
		String pattern = StringHelper.format("FREQ=YEARLY;BYDAY={0}{1};BYMONTH={2}", new Object[]{dayPosition == 5 ? -1 : dayPosition, dayString, month});

		return new RecurrenceProperty(new RecurrenceRule(pattern));
	}

	DateTime toDateTime(int year)
	{
		// Starts on day 1 of the target month at the rule's time of day; month 0 becomes January.
		DateTime result = new DateTime(year < 1601 ? 1601 : year, ((month & 0xFFFF) == 0 ? 1 : (month & 0xFFFF)), 1, hour, minute, seconds,
			milliseconds);

		// Days from the 1st to the first matching weekday, wrapped into 0 to 6.
		int day = dayOfWeek - result.getDayOfWeek();
		if (day < 0)
		{
			day += 7;
		}

		// Advances to the requested occurrence: position 1 keeps the first match, position 5 adds
		// four weeks.
		day += 7 * (dayPosition - 1);

		// If the date landed in the next month, pull it back. 
		int daysInMonth = DateTime.daysInMonth(result.getYear(), result.getMonth());
		// With offset 30 in a 30-day month, ceil((30+1-30)/30) = 1, so one week comes off, leaving
		// 23, the 24th; in a 31-day month ceil(0/31) = 0 keeps the 31st, and smaller offsets give
		// a negative fraction whose ceiling is 0.
		day -= 7 * (int)(Math.ceil((float)(day + 1 - daysInMonth) / daysInMonth));

		result = result.addDays(day);

		return result;
	}
}

/*
 * Describes a transition rule as eight 16-bit fields: year, month, weekday, occurrence position
 * and time of day. read and toBytes move the 16-byte binary form in the same field order.
 * computeDate resolves the rule to a date in a given year, which toDateTime and getDate use with
 * the rule's own year. toRuleText renders the rule as recurrence rule text for calendar output.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

public final class MapiCalendarTimeZoneRule
{
	private int year;
	private int month = 0;
	private int dayOfWeek;
	private int position;
	private int hour = 0;
	private int minute = 0;
	private int seconds = 0;
	private int milliseconds = 0;

	public MapiCalendarTimeZoneRule()
	{
		position = 0;
		dayOfWeek = 0;
	}

	public final int getYear()
	{
		return year;
	}
	public final void setYear(int value)
	{
		year = value;
	}

	public final int getMonth()
	{
		return month;
	}
	public final void setMonth(int value)
	{
		month = value;
	}

	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}
	public final void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	public final int getPosition()
	{
		return position;
	}
	public final void setPosition(int value)
	{
		position = value;
	}

	public final int getHour()
	{
		return hour;
	}
	public final void setHour(int value)
	{
		hour = value;
	}

	public final int getMinute()
	{
		return minute;
	}
	public final void setMinute(int value)
	{
		minute = value;
	}

	public final int getSeconds()
	{
		return seconds;
	}
	public final void setSeconds(int value)
	{
		seconds = value;
	}

	public final int getMilliseconds()
	{
		return milliseconds;
	}
	public final void setMilliseconds(int value)
	{
		milliseconds = value;
	}

	public final Date getDate()
	{
		return DateTime.toJava(toDateTime());
	}

	/**
	 * The year is masked to its unsigned 16-bit value before the date is resolved.
	 */
	final DateTime toDateTime()
	{
		return computeDate(year & 65535);
	}

	/**
	 * Needs at least 16 bytes left; weekday and position are read as unsigned, the other fields as
	 * signed.
	 */
	static MapiCalendarTimeZoneRule read(com.aspose.email.internal.io.BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		else if (reader.getStream().getLength() - reader.getStream().getPosition() < 16)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), 
				XorStringDecoder.decode(new byte[] {}));
		}

		MapiCalendarTimeZoneRule timeZoneRule = new MapiCalendarTimeZoneRule();
		timeZoneRule.year = reader.readShort();
		timeZoneRule.month = reader.readShort();
		timeZoneRule.dayOfWeek = reader.readShort() & 65535;
		timeZoneRule.position = reader.readShort() & 65535;
		timeZoneRule.hour = reader.readShort();
		timeZoneRule.minute = reader.readShort();
		timeZoneRule.seconds = reader.readShort();
		timeZoneRule.milliseconds = reader.readShort();
		return timeZoneRule;
	}

	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			writer.writeShort(getYear());
			writer.writeShort(getMonth());
			writer.writeShort(getDayOfWeek());
			writer.writeShort(getPosition());
			writer.writeShort(getHour());
			writer.writeShort(getMinute());
			writer.writeShort(getSeconds());
			writer.writeShort(getMilliseconds());
			writer.flush();

			return stream.toArray();
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * Position 5 is passed to the format as -1; other positions, the weekday text and the month
	 * are passed unchanged.
	 */
	final RecurrenceRuleHolder toRuleText()
	{
		String dayString;
		switch (dayOfWeek)
		{
			case 1:
				dayString = ""; 
				break;
			case 2:
				dayString = ""; 
				break;
			case 3:
				dayString = ""; 
				break;
			case 4:
				dayString = ""; 
				break;
			case 5:
				dayString = ""; 
				break;
			case 6:
				dayString = ""; 
				break;
			default :
				dayString = ""; 
				break;
		}

		String recur = com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(position == 5 ? -1 : position), dayString, Integer.valueOf(month) });
		return new RecurrenceRuleHolder(new RecurrenceRuleSpec(recur));
	}

	/**
	 * Ignores the stored year and uses the argument, raised to at least 1601; month 0 means
	 * January. It starts on the 1st at the rule's time of day and moves forward 0 to 6 days to the
	 * wanted weekday. It then adds 7 × (position - 1) days, and finally adjusts by a multiple of 7
	 * derived from the month's length. For example, with the 1st on weekday 5, rule weekday 0 and
	 * position 2, dd goes -5, wraps to 2, then 9 before that adjustment.
	 */
	final DateTime computeDate(int year)
	{
		int cyear = year < 1601 ? 1601 : year;
		int cmonth = (month & 65535) == 0 ? 1 : month & 65535;
		int cday = 1;
		int chour = hour;
		int cminute = minute;
		int csecond = seconds;
		int cmillisecond = milliseconds;

		DateTime date = new DateTime(cyear, cmonth, cday, chour, cminute, csecond, cmillisecond);

		int dd = dayOfWeek - date.getDayOfWeek();

		if (dd < 0)
		{
			dd = 7 + dd;
		}

		dd = dd + (7 * (position - 1));

		int cdate = DateTime.daysInMonth(date.getYear(), date.getMonth());
		dd = dd - 7 * (int)com.aspose.email.internal.core.IntMath.floor((1.0F + dd - cdate) / cdate);

		date = date.addDays(dd);
		return date;
	}
}

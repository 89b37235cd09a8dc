package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/** 
 Represents the recurrent time zone rule.
 
*/
public final class MapiCalendarTimeZoneRule
{
	/** 
	 Gets or sets the year when this rule becomes effective.
	 
	*/
	private int year;

	public final int getYear()
	{
		return year;
	}

	public final void setYear(int value)
	{
		year = value;
	}

	/** 
	 Gets or sets the month (MonthOfYear) that the transition might happen (1-12). Months start with 1 (January) and end with 12 (December).
	 
	*/
	private int month = 0;

	public final int getMonth()
	{
		return month;
	}

	public final void setMonth(int value)
	{
		month = value;
	}

	/** 
	 Gets or sets the day of the week (DayOfWeek) when the changes might happen.
	 
	*/
	private int dayOfWeek;

	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}

	public final void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	/** 
	 Gets or sets a value that specifies changes in a month or in a year the rule can happen.
	 
	 If the value is less than 5, the value represents a week (1 - the first week, 2 - the second week, ...).
	 
	 If the value is 5, the transition occurs in the final week of the month.
	*/
	private int position;

	public final int getPosition()
	{
		return position;
	}

	public final void setPosition(int value)
	{
		position = value;
	}
	public MapiCalendarTimeZoneRule()
	{
		this.position = 0;
		this.dayOfWeek = 0;
	}
	/** 
	 Gets or sets hour in the date or time when the changes might happen (0-24).
	 
	*/
	private int hour = 0;

	public final int getHour()
	{
		return hour;
	}

	public final void setHour(int value)
	{
		hour = value;
	}

	/** 
	 Gets or sets the minutes in the time value (0-59).
	 
	*/
	private int minute = 0;

	public final int getMinute()
	{
		return minute;
	}

	public final void setMinute(int value)
	{
		minute = value;
	}

	/** 
	 Gets or sets the seconds in the time value (0-59).
	 
	*/
	private int seconds = 0;

	public final int getSeconds()
	{
		return seconds;
	}

	public final void setSeconds(int value)
	{
		seconds = value;
	}

	/** 
	 Gets or sets the milliseconds in the time value (0-999).
	 
	*/
	private int milliseconds = 0;

	public final int getMilliseconds()
	{
		return milliseconds;
	}

	public final void setMilliseconds(int value)
	{
		milliseconds = value;
	}

	/** 
	 Gets the calculated date.
	 
	*/
	public final Date getDate()
	{
		return DateTime.toJava(toDateTime());
	}
	DateTime toDateTime()
	{
		return resolve(this.year & 0xffff);
	}

	/** 
	 Reads rule data from a binary reader.
	 
	 @param reader A binary reader containing rule data.
	 @return The recurrent rule.
	*/
	static MapiCalendarTimeZoneRule read(com.aspose.email.internal.io.BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if ((reader.getBaseStream().getLength() - reader.getBaseStream().getPosition()) < 16)
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
		}

		MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
		rule.year = reader.readInt16();
		rule.month = reader.readInt16();
		rule.dayOfWeek = reader.readInt16() & 0x0000ffff;
		rule.position = reader.readInt16() & 0x0000ffff;
		rule.hour = reader.readInt16();
		rule.minute = reader.readInt16();
		rule.seconds = reader.readInt16();
		rule.milliseconds = reader.readInt16();

		return rule;
	}

	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			writer.writeInt16(getYear());
			writer.writeInt16(getMonth());
			writer.writeInt16(getDayOfWeek() & 0xffff);
			writer.writeInt16(getPosition() & 0xffff);
			writer.writeInt16(getHour());
			writer.writeInt16(getMinute());
			writer.writeInt16(getSeconds());
			writer.writeInt16(getMilliseconds());
			writer.flush();

			return stream.toArray();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	boolean isEmpty()
	{
		return month == 0 && hour == 0 && minute == 0 && seconds == 0 && milliseconds == 0 && position == 0 && dayOfWeek == 0;
	}

	final RecurrenceWrapper toRecurrenceRule()
	{

		String days = "";
		switch (dayOfWeek)
		{
			case 1 :
				days = "";
				break;

			case 2 :
				days = "";
				break;

			case 3 :
				days = "";
				break;

			case 4 :
				days = "";
				break;

			case 5 :
				days = "";
				break;

			case 6 :
				days = "";
				break;

			default :
				days = "";
				break;
		}

		String rrule = StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {position == 5 ? -1 : position, days, month});
		return new RecurrenceWrapper(new RecurrenceRule(rrule));
	}

	final DateTime resolve(int ryear)
	{
		DateTime dt = new DateTime(ryear < 1601 ? 1601 : ryear, (month & 0xffff) == 0 ? 1 : month & 0xffff, 1, (int) hour, (int) minute, (int) seconds, (int) milliseconds);

		int i = (int) dayOfWeek - dt.getDayOfWeek();
		if (i < 0)
		{
			i += 7;
		}
		int n = 7 * (position - 1) + i;
		int max = DateTime.daysInMonth(dt.getYear(), dt.getMonth());
		int val = n - (7 * (int) MathHelper.floor((((float) n) + 1 - max) / max)); // 7 days in a week
		return dt.addDays(val);
	}

}

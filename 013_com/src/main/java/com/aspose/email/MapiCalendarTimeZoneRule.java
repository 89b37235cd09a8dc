/*
 * Represents a transition point as eight 16-bit words: year, month, weekday, week-of-month
 * position and time of day. getOccurrenceDate turns it into a concrete DateTime for a given year;
 * toDateTime, getDate and MapiCalendarTimeZoneInfo.isDaylightTime all rely on it. toRRule turns
 * the rule into a recurrence property, and readFrom and toBytes round-trip the 16-byte form.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

public final class MapiCalendarTimeZoneRule
{
	private int year;
	
	public final int getYear()
	{
		return year;
	}
	public final void setYear(int value)
	{
		year = value;
	}
	private int month = 0;
	
	public final int getMonth()
	{
		return month;
	}
	public final void setMonth(int value)
	{
		month = value;
	}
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
	 * Week of the month in which the weekday falls. toRRule passes 5 on as -1.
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
	private int hour = 0;
	
	public final int getHour()
	{
		return hour;
	}
	public final void setHour(int value)
	{
		hour = value;
	}
	private int minute = 0;
	
	public final int getMinute()
	{
		return minute;
	}
	public final void setMinute(int value)
	{
		minute = value;
	}
	private int seconds = 0;
	
	public final int getSeconds()
	{
		return seconds;
	}
	public final void setSeconds(int value)
	{
		seconds = value;
	}
	private int milliseconds = 0;
	
	public final int getMilliseconds()
	{
		return milliseconds;
	}
	public final void setMilliseconds(int value)
	{
		milliseconds = value;
	}
	
	public MapiCalendarTimeZoneRule()
	{
		{
			this.setPosition(0);
			this.setDayOfWeek(0);
		}
	}
	
	public final java.util.Date getDate()
	{
		return DateTime.toJava(this.toDateTime());
	}
	
	/**
	 * Uses the rule's own year read as unsigned. getOccurrenceDate raises years below 1601,
	 * including 0, to 1601.
	 */
	DateTime toDateTime()
	{
		return this.getOccurrenceDate(this.year & 0xFFFF);
	}
	
	static MapiCalendarTimeZoneRule readFrom(BinaryReader binaryReader)
	{
		if (binaryReader == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		if (binaryReader.getBaseStream().getLength() - binaryReader.getBaseStream().getPosition() < 16)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		
		MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
		
		// Reads the words in the order toBytes writes them. Weekday and position are taken
		// unsigned; the others are sign-extended.
		rule.year = binaryReader.readInt16();
		rule.month = binaryReader.readInt16();
		rule.dayOfWeek = binaryReader.readInt16() & 0xFFFF;
		rule.position = binaryReader.readInt16() & 0xFFFF;
		rule.hour = binaryReader.readInt16();
		rule.minute = binaryReader.readInt16();
		rule.seconds = binaryReader.readInt16();
		rule.milliseconds = binaryReader.readInt16();
		
		return rule;
	}
	
	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		
		try
		{
			BinaryWriter binaryWriter = new BinaryWriter(stream);
			
			binaryWriter.writeUInt16(this.getYear());
			binaryWriter.writeUInt16(this.getMonth());
			binaryWriter.writeUInt16(this.getDayOfWeek() & 0xFFFF);
			binaryWriter.writeUInt16(this.getPosition() & 0xFFFF);
			
			binaryWriter.writeUInt16(this.getHour());
			binaryWriter.writeUInt16(this.getMinute());
			binaryWriter.writeUInt16(this.getSeconds());
			binaryWriter.writeUInt16(this.getMilliseconds());
			
			binaryWriter.flush();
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
		// Year is not compared, so a rule holding only a year counts as empty, and
		// toCalendarProperty adds no recurrence for it.
		return this.month == 0 && this.hour == 0 && this.minute == 0 && this.seconds == 0 && this.milliseconds == 0 && this.position == 0 && this.dayOfWeek == 0;
	}
	
	final RecurrenceProperty toRRule()
	{
		String week;
		switch (this.dayOfWeek)
		{
			case 1:
				week = "";
				break;
			case 2:
				week = "";
				break;
			case 3:
				week = "";
				break;
			case 4:
				week = "";
				break;
			case 5:
				week = "";
				break;
			case 6:
				week = "";
				break;
			// Weekday values outside 1 to 6, including 0, fall to this default.
			default:
				week = "";
		}
		
		// Position 5 is passed to the format as -1 and other positions are passed unchanged,
		// followed by the weekday text and the month.
		String text = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {this.position == 5 ? -1 : this.position, week, this.month});
		ContentTypeHeader v = new ContentTypeHeader(text);
		
		return new RecurrenceProperty(v);
	}
	
	final DateTime getOccurrenceDate(int year)
	{
		if (year < 1601)
		{
			year = 1601;
		}
		
		// Month 0 is taken as January, and the time of day comes from the rule.
		DateTime result = new DateTime(year, (this.month & 0xFFFF) == 0 ? 1 : this.month & 0xFFFF, 1, this.hour, this.minute, this.seconds, this.milliseconds);
		
		// Counts days from the 1st to the first matching weekday, from 0 to 6. If the 1st has
		// weekday 5 and the rule wants 0, -5 + 7 gives 2, which is the 3rd. Position 2 then adds
		// 7, giving the 10th before the month-end step below.
		int dayOfWeek = this.dayOfWeek - result.getDayOfWeek();
		if (dayOfWeek < 0)
		{
			dayOfWeek += 7;
		}
		
		dayOfWeek += 7 * (this.position - 1);
		
		int daysInMonth = DateTime.daysInMonth(result.getYear(), result.getMonth());
		
		// step back a week when the position runs past the end of the month
		dayOfWeek = dayOfWeek - (7 * (int) IntegerHelper.floor((1 + dayOfWeek - daysInMonth) / (float) daysInMonth));
		
		result = result.addDays(dayOfWeek);
		
		return result;
	}
}

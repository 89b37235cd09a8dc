package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/** 
 Represents a time-zone rule.
*/
public final class MapiCalendarTimeZoneRule
{
	/** 
	 Year
	*/
	private int year;

	/** 
	 Month
	*/
	private int month;

	/** 
	 Day of the week
	 
	*/
	private int dayOfWeek;

	/** 
	 Nth occurrence of the given day within the month
	*/
	private int position;

	/** 
	 Hour
	*/
	private int hour;

	/** 
	 Minute
	*/
	private int minute;

	/** 
	 Seconds
	*/
	private int seconds;

	/** 
	 Millisecond
	*/
	private int milliseconds;

	/** 
	 Constructor for this class
	*/
	public MapiCalendarTimeZoneRule()
	{
		this.month = 0;
		this.hour = 0;
		this.minute = 0;
		this.seconds = 0;
		this.milliseconds = 0;
		this.position = 0;
		this.dayOfWeek = 0;
	}

	/** 
	 Returns year
*/
	public final int getYear()
	{
		return year;
	}
	/** 
	 Sets year
*/
	public final void setYear(int value)
	{
		year = value;
	}

	/** 
	 Returns month
*/
	public final int getMonth()
	{
		return month;
	}
	/** 
	 Sets month
*/
	public final void setMonth(int value)
	{
		month = value;
	}

	/** 
	 Returns day of the week
*/
	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}
	/** 
	 Sets day of the week
*/
	public final void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	/** 
	 Returns Nth occurrence of the given day within the month
*/
	public final int getPosition()
	{
		return position;
	}
	/** 
	 Sets Nth occurrence of the given day within the month
*/
	public final void setPosition(int value)
	{
		position = value;
	}

	/** 
	 Returns hour
*/
	public final int getHour()
	{
		return hour;
	}
	/** 
	 Sets hour
*/
	public final void setHour(int value)
	{
		hour = value;
	}

	/** 
	 Returns minute
*/
	public final int getMinute()
	{
		return minute;
	}
	/** 
	 Sets minute
*/
	public final void setMinute(int value)
	{
		minute = value;
	}

	/** 
	 Returns seconds
*/
	public final int getSeconds()
	{
		return seconds;
	}
	/** 
	 Sets seconds
*/
	public final void setSeconds(int value)
	{
		seconds = value;
	}

	/** 
	 Returns milliseconds
*/
	public final int getMilliseconds()
	{
		return milliseconds;
	}
	/** 
	 Sets milliseconds
*/
	public final void setMilliseconds(int value)
	{
		milliseconds = value;
	}

	/** 
	 Gets DateTime value
	 
	 @return DateTime value.
	*/
	public final java.util.Date getDate()
	{
		return DateTime.toJava(toDateTime());
	}

	DateTime toDateTime()
	{
		return toDateTimeForYear((int)year & 0xFFFF);
	}

	/** 
	 Parses a TimeZoneRule from the given stream.
	*/
	static MapiCalendarTimeZoneRule parse(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (reader.getBaseStream().getLength() - reader.getBaseStream().getPosition() < 16)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
		rule.year = (int)reader.readInt16();
		rule.month = (int)reader.readInt16();
		rule.dayOfWeek = (int)reader.readInt16() & 0xFFFF;
		rule.position = (int)reader.readInt16() & 0xFFFF;
		rule.hour = (int)reader.readInt16();
		rule.minute = (int)reader.readInt16();
		rule.seconds = (int)reader.readInt16();
		rule.milliseconds = (int)reader.readInt16();

		return rule;
	}

	/** 
	 Gets the byte array.
	 
	 @return The byte array.
	*/
	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();		try
		{
			final BinaryWriter dataOutputStream = new BinaryWriter(stream);
			//Write Year
			dataOutputStream.write((int)(this.getYear()));
			//Write Month
			dataOutputStream.write((int)(this.getMonth()));
			//Write DayOfWeek
			dataOutputStream.write((int)(this.getDayOfWeek()));
			//Write Position
			dataOutputStream.write((int)(this.getPosition()));
			//Write Hour
			dataOutputStream.write((int)(this.getHour()));
			//Write Minute
			dataOutputStream.write((int)(this.getMinute()));
			//Write Seconds
			dataOutputStream.write((int)(this.getSeconds()));
			//Write Milliseconds
			dataOutputStream.write((int)(this.getMilliseconds()));
			dataOutputStream.flush();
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

	final RecurrenceRuleHolder toRuleString()
	{

		String position = "";
		switch (dayOfWeek)
		{
			case 1:
				position = "";
				break;
			case 2:
				position = "";
				break;
			case 3:
				position = "";
				break;
			case 4:
				position = "";
				break;
			case 5:
				position = "";
				break;
			case 6:
				position = "";
				break;
			default:
				position = "";
				break;
		}
		String positionWeekday = StringDecoder.decode(new byte[]{});
		String data = StringHelper.format(positionWeekday, new Object[]{this.position == 5 ? -1 : this.position, position, this.month});

		return new RecurrenceRuleHolder(new RecurrenceRuleData(data));
	}

	final DateTime toDateTimeForYear(int year)
	{
		DateTime retVal = new DateTime((year < 1601) ? 1601 : year, ((this.month & 0xFFFF) == 0) ? 1 : this.month & 0xFFFF, 1, this.hour, this.minute, this.seconds, this.milliseconds);

		int dayDifference = this.dayOfWeek - (int)retVal.getDayOfWeek();
		if (dayDifference < 0)
		{
			dayDifference += 7;
		}

		dayDifference += 7 * (this.position - 1);
		int daysInMonth = DateTime.daysInMonth(retVal.getYear(), retVal.getMonth());

		// step back one week when the computed day lies beyond the end of the month
		return retVal.addDays(dayDifference - (int)MathHelper.ceiling((1.0F + dayDifference - daysInMonth) / daysInMonth) * 7);


	}

}

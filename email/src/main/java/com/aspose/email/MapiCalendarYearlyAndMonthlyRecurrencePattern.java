package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;

/** 
 Represents yearly or monthly recurrence pattern for recurring date series.
*/
public class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern
{

	// member variables
	private long __period; // in months
	private long __day;
	private int dayOfWeek;
	private int position;
	private int monthOfYear;

	/** 
	 Initializes a new instance of the MapiCalendarYearlyAndMonthlyRecurrencePattern class.
	*/
	public MapiCalendarYearlyAndMonthlyRecurrencePattern()
	{
		setFrequency(MapiCalendarRecurrenceFrequency.Monthly);
	}

	// properties
	/** 
	 Returns the approximate period length in minutes.
	*/
	int getRecurrenceKind()
	{
		return (int)__period * 30 * 24 * 60;
	}

	/** 
	 Returns Frequency.
	*/
	@Override
	public int getFrequency()
	{
		return ((__period & 0xFFFFFFFFL) % 12 == 0) ? 8205 : 8204;
	}

	/** 
	 Returns Period
	*/
	@Override
	public long getPeriod()
	{
		return __period;
	}
	@Override
	public void setPeriod(long value)
	{
		__period = value;
	}

	/** 
	 The day of month on which the occurrence falls.
	*/
	public final long getDay()
	{
		return __day;
	}
	public final void setDay(long value)
	{
		__day = value;
	}

	/** 
	 Returns the days of the week that the occurrence falls on
	*/
	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}
	public final void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	/** 
	 Returns which occurrence within the month the occurrence falls on (one based)
	*/
	public final int getPosition()
	{
		return position;
	}
	public final void setPosition(int value)
	{
		position = value;
	}

	/** 
	 Month of the year
	*/
	final int getMonthOfYear()
	{
		return monthOfYear;
	}
	final void setMonthOfYear(int monthOfYear)
	{
		this.monthOfYear = monthOfYear;
	}

	/** 
	 Reads the binary data.
	 
	 @param reader A reader for the binary data.
	*/
	@Override
	void readPatternData(BinaryReader reader)
	{
		switch (getPatternType())
		{
			case MapiCalendarRecurrencePatternType.Month:
			case MapiCalendarRecurrencePatternType.MonthEnd:
			case MapiCalendarRecurrencePatternType.HjMonth:
			case MapiCalendarRecurrencePatternType.HjMonthEnd:
				__day = reader.readUInt32();
				break;
			case MapiCalendarRecurrencePatternType.MonthNth:
			case MapiCalendarRecurrencePatternType.HjMonthNth:
			    dayOfWeek = reader.readByte() & 0xFF;
				//last three bytes are ignored 
				reader.readBytes(3);

				position = (int)reader.readUInt32();
                break;
			default:
				throw new AsposeException(StringHelper.concat(new String[]{}));
		}
	}

	/** 
	 Converts data of the mapi appoitment to recurrence rule data
	*/
	@Override
	RecurrenceRule toRecurrenceRule()
	{
		RecurrenceRule recurrenceData = newRecurrenceRule(((__period & 0xFFFFFFFFL) % 12 == 0) ? Frequency.Yearly : Frequency.Monthly, (int)getOccurrenceCount());
		recurrenceData.setWeekStart(this.getWeekStartDay());
		recurrenceData.setInterval((int)(((__period & 0xFFFFFFFFL) % 12 == 0) ? (__period & 0xFFFFFFFFL) / 12 : __period));

		if ((__day & 0xFFFFFFFFL) != 0)
		{
			recurrenceData.getByMonthDay().add((int)__day);
		}
		if ((dayOfWeek & 0x01) > 0)
		{
			recurrenceData.getByDay().add(DayOfWeek.Sunday);
		}
		if ((dayOfWeek & 0x02) > 0)
		{
			recurrenceData.getByDay().add(DayOfWeek.Monday);
		}
		if ((dayOfWeek & 0x04) > 0)
		{
			recurrenceData.getByDay().add(DayOfWeek.Tuesday);
		}
		if ((dayOfWeek & 0x08) > 0)
		{
			recurrenceData.getByDay().add(DayOfWeek.Wednesday);
		}
		if ((dayOfWeek & 0x10) > 0)
		{
			recurrenceData.getByDay().add(DayOfWeek.Thursday);
		}
		if ((dayOfWeek & 0x20) > 0)
		{
			recurrenceData.getByDay().add(DayOfWeek.Friday);
		}
		if ((dayOfWeek & 0x40) > 0)
		{
			recurrenceData.getByDay().add(DayOfWeek.Saturday);
		}

		if (getMonthOfYear() != 0)
		{
			recurrenceData.getByMonth().add(getMonthOfYear());
		}

		switch (getPosition())
		{
			case 1:
				recurrenceData.getBySetPos().add(1);
				break;
			case 2:
				recurrenceData.getBySetPos().add(2);
				break;
			case 3:
				recurrenceData.getBySetPos().add(3);
				break;
			case 4:
				recurrenceData.getBySetPos().add(4);
				break;
			case 5:
				recurrenceData.getBySetPos().add(-1);
				break;
		}



		return recurrenceData;
	}

}

package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/** 
 Represents a monthly recurrence on a specific day of week in a specific occurrence of it.
*/
public final class MapiCalendarMonthlyNthRecurrencePattern extends MapiCalendarRecurrencePattern
{
	private int dayOfWeek;
	private int dayPosition;
	private int secondaryInterval;
	
	public MapiCalendarMonthlyNthRecurrencePattern()
	{
		// 8204 is 0x200c, Monthly; getFrequency below overrides the stored value.
		setFrequency(8204);
	}
	
	/** 
	 Gets or sets the number of months between occurrences.
	 
	 Value Meaning  
	 
	 0                  Indicates that this is a yearly recurrence (that is, the recurrence interval is 1). 
	 
	 
	 1                  Indicates that every month should be displayed (every month is a recurrence). 
	 
	 
	 2                  Indicates that every other month should be displayed (every other month is a recurrence).
	 
	 
	 3                  Indicates that every third month should be displayed (every third month is a recurrence). 
	*/
	@Override
	public long getPeriod() {return period;}
	
	@Override
	public void setPeriod(long value)
	{
		period = value;
	}
	
	/** 
	 Gets the frequency that the recurrence pattern applies. The calculated value depends on the Period property.
	 
	*/
	@Override
	public int getFrequency()
	{
		// A period that is a multiple of 12 months reports 8205 (Yearly), e.g. 24. A period of 0
		// also counts as Yearly.
		if ((period & 0xffffffffL) % 12 == 0)
		{
			return 8205;
		}
		else
		{
			return 8204;
		}
	}
	
	public int getDayOfWeek()
	{
		return dayOfWeek;
	}
	
	public void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}
	
	/** 
	 Gets or sets week of month for monthly recurring messages.
	 
	*/
	public int getDayPosition()
	{
		return dayPosition;
	}
	
	public void setDayPosition(int value)
	{
		dayPosition = value;
	}
	
	int getSecondaryInterval()
	{
		return secondaryInterval;
	}
	
	void setSecondaryInterval(int value)
	{
		secondaryInterval = value;
	}
	// Reads the day-of-week mask, skips three bytes and reads the week position.
	@Override
	void readPatternData(BinaryReader reader)
	{

		// Layout: 1-byte day mask, 3 skipped bytes, 4-byte unsigned position, 8 bytes in all.
		dayOfWeek = reader.readByte() & 0xFF;
		reader.readBytes(3);
		dayPosition = (int)(reader.readUInt32()&0xffffffffL);
	}
	
	@Override
	RecurrenceRule toRecurrenceRule()
	{
		RecurrenceRule recurrenceRule;
		// Yearly interval is period / 12: 24 gives 2, and 0 gives interval 0.
		if ((period & 0xffffffffL) % 12 == 0)
		{
			recurrenceRule = new RecurrenceRule("YEARLY", (int)(getOccurrenceCount()&0xffffffffL));
			recurrenceRule.setInterval((int)((period & 0xffffffffL) / 12));
		}
		else
		{
			recurrenceRule = new RecurrenceRule("MONTHLY", (int)(getOccurrenceCount()&0xffffffffL));
			recurrenceRule.setInterval((int)(period&0xffffffffL));
		}

		//set DayOfWeek
		if ((dayOfWeek & MapiCalendarDayOfWeek.Sunday) > 0)
			recurrenceRule.getByDay().add(WeekDay.Sunday);

		if ((dayOfWeek & MapiCalendarDayOfWeek.Monday) > 0)
			recurrenceRule.getByDay().add(WeekDay.Monday);

		if ((dayOfWeek & MapiCalendarDayOfWeek.Tuesday) > 0)
			recurrenceRule.getByDay().add(WeekDay.Tuesday);

		if ((dayOfWeek & MapiCalendarDayOfWeek.Wednesday) > 0)
			recurrenceRule.getByDay().add(WeekDay.Wednesday);

		if ((dayOfWeek & MapiCalendarDayOfWeek.Thursday) > 0)
			recurrenceRule.getByDay().add(WeekDay.Thursday);

		if ((dayOfWeek & MapiCalendarDayOfWeek.Friday) > 0)
			recurrenceRule.getByDay().add(WeekDay.Friday);

		if ((dayOfWeek & MapiCalendarDayOfWeek.Saturday) > 0)
			recurrenceRule.getByDay().add(WeekDay.Saturday);

		// A zero secondary interval adds no BYMONTH entry.
		if (getSecondaryInterval() != 0)
			recurrenceRule.getByMonth().add(getSecondaryInterval());

		// Positions 1 to 4 map directly. 5 means the last occurrence, so BYSETPOS is -1. Any other
		// value adds no BYSETPOS.
		switch (getDayPosition())
		{
			case 1:
				recurrenceRule.getBySetPos().add(1);
				break;
			case 2:
				recurrenceRule.getBySetPos().add(2);
				break;
			case 3:
				recurrenceRule.getBySetPos().add(3);
				break;
			case 4:
				recurrenceRule.getBySetPos().add(4);
				break;
			case 5:
				recurrenceRule.getBySetPos().add(-1);
				break;
			default:
				break;
		}

		return recurrenceRule;
	}
}

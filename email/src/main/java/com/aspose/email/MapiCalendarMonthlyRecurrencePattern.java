package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/** 
 Represents a monthly recurrence pattern.
*/
public final class MapiCalendarMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	private long day;
	private long period;
	
	public MapiCalendarMonthlyRecurrencePattern()
	{
		// 8204 is Monthly; getFrequency below derives the value from period instead of the stored
		// one.
		setFrequency(MapiCalendarRecurrenceFrequency.Monthly);
	}
	
	/** 
	 Gets the frequency that the recurrence pattern applies. The calculated value depends on the Period property.
	 
	*/
	@Override
	public int getFrequency()
	{
		if ((period & 0xffffffffL) % 12 == 0)
		{
			return 8205;
		}
		else
		{
			return 8204;
		}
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
	public long getPeriod()
	{
		return period;
	}
	
	@Override
	public void setPeriod(long value)
	{
		period = value;
	}
	
	public long getDay()
	{
		return day;
	}
	
	public void setDay(long value)
	{
		day = value;
	}
	
	// Reads the day of the month.
	@Override
	void readPatternData(BinaryReader reader)
	{
		// Reads 4 bytes: the day of the month as an unsigned value.
		day = reader.readUInt32();
	}
	
	@Override
	RecurrenceRule toRecurrenceRule()
	{
		RecurrenceRule recurrenceRule;
		// Period 36 gives YEARLY with interval 3; period 5 gives MONTHLY with interval 5.
		if ((period & 0xffffffffL) % 12 == 0)
		{
			recurrenceRule = newRecurrenceRule(7, (int)(getOccurrenceCount()&0xffffffffL));
			recurrenceRule.setInterval((int)((period&0xffffffffL) / 12));
		}
		else
		{
			recurrenceRule = newRecurrenceRule(6, (int)(getOccurrenceCount()&0xffffffffL));
			recurrenceRule.setInterval((int)(period&0xffffffffL));
		}
		recurrenceRule.getByMonthDay().add((int)(day&0xffffffffL));
		return recurrenceRule;
	}
}

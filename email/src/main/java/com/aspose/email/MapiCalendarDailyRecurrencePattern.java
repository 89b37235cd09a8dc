package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/** 
 Represents a daily recurrence pattern.
*/
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	public MapiCalendarDailyRecurrencePattern()
	{
		// 8202 is 0x200a, the Daily value in MapiCalendarRecurrenceFrequency.
		setFrequency(MapiCalendarRecurrenceFrequency.Daily);
	}
	
	/** 
	 Gets or sets an interval between recurrences, in days.
	 
	 Value Meaning  
	 
	 1                  Indicates that every day should be displayed (every day is a recurrence). 
	 
	 
	 2                  Indicates that every other day should be displayed (every other day is a recurrence). 
	 
	 
	 3                  Indicates that every third day should be displayed (every third day is a recurrence).
	*/
	@Override
	public long getPeriod() {
		// The stored period is in minutes, 1440 per day; 2880 reads back as 2.
		return (period & 0xffffffffL) / 1440;
	}
	
	@Override
	public void setPeriod(long value)
	{
		// Masked to 32 bits, then scaled to minutes; 3 days stores 4320.
		period = (value & 0xffffffffL) * 1440;
	}
	
	// A daily pattern has no extra pattern data to read.
	@Override
	void readPatternData(BinaryReader reader)
	{
	}
	
	@Override
	RecurrenceRule toRecurrenceRule()
	{
		// Count and interval are taken as unsigned 32-bit values before the int cast.
		RecurrenceRule recurrenceRule = new RecurrenceRule("DAILY", (int)(getOccurrenceCount()&0xffffffffL));
		recurrenceRule.setInterval((int)(getPeriod()&0xffffffffL));
		return recurrenceRule;
	}
}

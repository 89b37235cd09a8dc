package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/// Represents a recurrence pattern that occurs on a weekly basis.
public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	/// Initializes a new instance of the MapiCalendarWeeklyRecurrencePattern class.
	public MapiCalendarWeeklyRecurrencePattern()
	{
		setFrequency(8203);
	}
	
	private long period;
	
	/// Gets the number of weeks in the pattern period.
	@Override
	public long getPeriod()
	{
		return period;
	}
	/// Sets the number of weeks in the pattern period.
	@Override
	public void setPeriod(long value)
	{
		period = value;
	}
	
	private int dayOfWeek;
	
	/// Gets or sets the days of the week on which the pattern applies, as a bit mask
	/// (0x1 for the first day through 0x40 for the seventh).
	public int getDayOfWeek()
	{
		return dayOfWeek;
	}
	public void setDayOfWeek(int value)
	{
		this.dayOfWeek = value;
	}
	
	@Override
	void readPatternData(BinaryReader reader)
	{
		// Only the low byte carries the day mask; the other three bytes of this four-byte field
		// are skipped so the next read starts after it.
		dayOfWeek = reader.readByte() & 0xff;
		reader.skip(3);
	}
	
	/// Builds the weekly recurrence rule.
	@Override
	RecurrenceRule buildRule()
	{
		// The long counts are narrowed to int by keeping only their low 32 bits.
		RecurrenceRule rule = newRecurrenceRule(5, (int)(getOccurrenceCount() & 0xFFFFFFFFL));
		rule.setInterval((int)(period & 0xFFFFFFFFL));
		
		// Bit 0x1 is Sunday up to 0x40 for Saturday, and higher bits are ignored. For example 0x2A
		// (0x2 + 0x8 + 0x20) gives Monday, Wednesday, Friday. A zero mask adds no days.
		if ((dayOfWeek & 0x1) > 0)
		{
			rule.getByDay().add(DayOfWeek.Sunday);
		}
		if ((dayOfWeek & 0x2) > 0)
		{
			rule.getByDay().add(DayOfWeek.Monday);
		}
		if ((dayOfWeek & 0x4) > 0)
		{
			rule.getByDay().add(DayOfWeek.Tuesday);
		}
		if ((dayOfWeek & 0x8) > 0)
		{
			rule.getByDay().add(DayOfWeek.Wednesday);
		}
		if ((dayOfWeek & 0x10) > 0)
		{
			rule.getByDay().add(DayOfWeek.Thursday);
		}
		if ((dayOfWeek & 0x20) > 0)
		{
			rule.getByDay().add(DayOfWeek.Friday);
		}
		if ((dayOfWeek & 0x40) > 0)
		{
			rule.getByDay().add(DayOfWeek.Saturday);
		}
		
		return rule;
	}
}

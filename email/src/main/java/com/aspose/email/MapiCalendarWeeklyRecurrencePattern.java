package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/** 
 * Specifies a weekly recurrence pattern for a {@link MapiCalendar} object.
*/
public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	/** 
	 * Initializes a new instance of the {@link MapiCalendarWeeklyRecurrencePattern} class.
	*/
	public MapiCalendarWeeklyRecurrencePattern()
	{
		setFrequency(MapiCalendarRecurrenceFrequency.Weekly);
	}

	/** 
	 * Gets or sets a value that represents the period between recurring {@link MapiCalendar} tasks.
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

	/** 
	 * Gets or sets the day of the week on which {@link MapiCalendar} recurring tasks are scheduled to occur.
	*/
	public int getDayOfWeek()
	{
		return dayMask;
	}

	public void setDayOfWeek(int value)
	{
		dayMask = value;
	}

	private int dayMask;

	@Override
	void readPatternData(BinaryReader reader)
	{
		// One byte holds the day bits, bit 0 for Sunday up to bit 6 for Saturday. The next 3 bytes
		// are skipped so the reader stays on the pattern's layout.
		this.dayMask = reader.readByte() & 0xFF;

		// 3 unknown bytes 
		reader.skip(3);
	}

	@Override
	RecurrenceRule toRecurrenceRule()
	{
		// The count and period are kept as unsigned 32-bit values. Cast to int, values above
		// Integer.MAX_VALUE become negative.
		RecurrenceRule rule = new RecurrenceRule("WEEKLY", (int)(getOccurrenceCount() & 0xFFFFFFFFL));
		rule.setInterval((int)(period & 0xFFFFFFFFL));

		// Each set bit adds one day, so mask 0x41 gives Sunday and Saturday. Bit 7 is ignored.
		if ((((this.dayMask & 1) > 0)))
		{
			rule.getByDay().add(DayOfWeek.Sunday);
		}
		if ((((this.dayMask & 2) > 0)))
		{
			rule.getByDay().add(DayOfWeek.Monday);
		}
		if ((((this.dayMask & 4) > 0)))
		{
			rule.getByDay().add(DayOfWeek.Tuesday);
		}
		if ((((this.dayMask & 8) > 0)))
		{
			rule.getByDay().add(DayOfWeek.Wednesday);
		}
		if ((((this.dayMask & 16) > 0)))
		{
			rule.getByDay().add(DayOfWeek.Thursday);
		}
		if ((((this.dayMask & 32) > 0)))
		{
			rule.getByDay().add(DayOfWeek.Friday);
		}
		if ((((this.dayMask & 64) > 0)))
		{
			rule.getByDay().add(DayOfWeek.Saturday);
		}

		return rule;
	}
}

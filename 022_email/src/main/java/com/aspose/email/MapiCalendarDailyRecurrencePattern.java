package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * <p>Represents the recurrence pattern for a recurring meeting that recurs daily or weekly.</p>
 */
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	private long period;
	private int dayOfWeek;

	/**
	 * Initializes a new instance of the {@link com.aspose.email.MapiCalendarDailyRecurrencePattern}
	 */
	public MapiCalendarDailyRecurrencePattern()
	{
		setFrequency(8202);
	}

	/**
	 * Gets the stored period value multiplied by 1440.
	 */
	@Override
	int getPatternKind()
	{
		return (int)period * 1440;
	}

	/**
	 * Gets the meeting's period.
	 */
	@Override
	public long getPeriod()
	{
		return (period & 0xFFFFFFFFL) / 1440;
	}

	/**
	 * Sets the meeting's period.
	 * @param value The new value.
	 */
	@Override
	public void setPeriod(long value)
	{
		period = (value & 0xFFFFFFFFL) * 1440;
	}

	/**
	 * Gets days of week on which a weekly recurring meeting occurs.
	 */
	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}

	/**
	 * Sets days of week on which a weekly recurring meeting occurs.
	 * @param value The new value.
	 */
	public final void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	/**
	 * Reads the pattern-specific data from the binary reader.
	 */
	@Override
	void applyTo(BinaryReader r)
	{
		if (getPatternType() == 0)
		{
			return;
		}
		else if (getPatternType() == 1)
		{
			dayOfWeek = r.readByte() & 0xFF;
			r.readBytes(3);
		}
	}

	/**
	 * Builds the recurrence rule for this pattern.
	 */
	@Override
	RecurrenceRule toRecord()
	{
		String ruleType = getPatternType() == 1 ? RecurrenceRule.weeklyType : RecurrenceRule.dailyType;

		RecurrenceRule rule = new RecurrenceRule(ruleType, (int)(getOccurrenceCount() & 0xFFFFFFFFL));
		rule.setInterval((int)(getPeriod() & 0xFFFFFFFFL));
		if (getPatternType() == 1)
		{
			if ((dayOfWeek & 1) > 0)
				rule.getParameters().add(DayOfWeekFlag.EMPTY);
			if ((dayOfWeek & 2) > 0)
				rule.getParameters().add(DayOfWeekFlag.BLANK);
			if ((dayOfWeek & 4) > 0)
				rule.getParameters().add(DayOfWeekFlag.VOID);
			if ((dayOfWeek & 8) > 0)
				rule.getParameters().add(DayOfWeekFlag.NIL);
			if ((dayOfWeek & 0x10) > 0)
				rule.getParameters().add(DayOfWeekFlag.NONE_VALUE);
			if ((dayOfWeek & 0x20) > 0)
				rule.getParameters().add(DayOfWeekFlag.NULL_VALUE);
			if ((dayOfWeek & 0x40) > 0)
				rule.getParameters().add(DayOfWeekFlag.ZERO);
		}

		return rule;
	}
}

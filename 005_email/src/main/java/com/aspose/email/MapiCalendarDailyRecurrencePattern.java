package com.aspose.email;

/**
 * Daily appointment recurrence.
 */
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	/**
	 * The interval in minutes between recurrences.
	 */
	private long periodMinutes;

	/**
	 * The day of week for appointments that recur weekly with weekday recurrence.
	 */
	private int dayOfWeek;

	/**
	 * Initializes a new instance of this class.
	 */
	public MapiCalendarDailyRecurrencePattern()
	{
		setFrequency(8202);
	}

	@Override
	int getRecurrenceKind()
	{
		return 1440 * (int)periodMinutes;
	}

	/**
	 * Gets or sets the interval in days between recurrences.
	 */
	@Override
	public long getPeriod()
	{
		return (periodMinutes & 4294967295L) / 1440;
	}
	@Override
	public void setPeriod(long value)
	{
		periodMinutes = (value & 4294967295L) * 1440;

	}

	/**
	 * Gets or sets the day of week for appointments that recur weekly with weekday
	 * recurrence.
	 */
	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}
	public final void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	@Override
	void readFields(com.aspose.email.internal.io.BinaryReader br)
	{
		if (getPatternType() == 1)
		{
			dayOfWeek = br.readByte() & 0xFF;
			br.skipBytes(3);
		}
	}

	@Override
	RecurrenceRule createRule()
	{
		String recurType = (getPatternType() == 1) ? RecurrenceRule.KEY_FILENAME : RecurrenceRule.KEY_BOUNDARY;
		RecurrenceRule rule = new RecurrenceRule(recurType, (int)(getOccurrenceCount() & 4294967295L));
		rule.setSMaxAge((int)(getPeriod() & 4294967295L));

		if (getPatternType() == 1)
		{
			if ((dayOfWeek & 1) > 0)
			{
				rule.getExtensions().add(ReferenceKey.SUNDAY);
			}
			if ((dayOfWeek & 2) > 0)
			{
				rule.getExtensions().add(ReferenceKey.MONDAY);
			}
			if ((dayOfWeek & 4) > 0)
			{
				rule.getExtensions().add(ReferenceKey.TUESDAY);
			}
			if ((dayOfWeek & 8) > 0)
			{
				rule.getExtensions().add(ReferenceKey.WEDNESDAY);
			}
			if ((dayOfWeek & 16) > 0)
			{
				rule.getExtensions().add(ReferenceKey.THURSDAY);
			}
			if ((dayOfWeek & 32) > 0)
			{
				rule.getExtensions().add(ReferenceKey.FRIDAY);
			}
			if ((dayOfWeek & 64) > 0)
			{
				rule.getExtensions().add(ReferenceKey.SATURDAY);
			}
		}

		return rule;
	}
}

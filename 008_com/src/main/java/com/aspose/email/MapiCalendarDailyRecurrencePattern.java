package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * Repersents a recurrence pattern that indicates the frequency of occurrence when an appointment occurs daily.
 */
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	// Interval in minutes between occurrences.
	private long periodInMinutes;

	// The days of the week used when the pattern type is 1
	private int dayOfWeek;

	/**
	 * Initializes a new instance of the MapiCalendarDailyRecurrencePattern class at default values.
	 */
	public MapiCalendarDailyRecurrencePattern()
	{
		setFrequency(8202);
	}

	/**
	 * Gets the recurrence kind of this class.
	 */
	@Override
	int getRecurrenceKind()
	{
		return 1440 * (int)periodInMinutes;
	}

	@Override
	public long getPeriod()
	{
		return (periodInMinutes & 0xFFFFFFFFL) / 1440L;
	}
	@Override
	public void setPeriod(long value)
	{
		periodInMinutes = (value & 0xFFFFFFFFL) * 1440L;
	}

	/**
	 * Gets or sets day in the week on which meeting occurs (used when the pattern type is 1 only)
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
	 * Reads attributes from the reader.
	 */
	@Override
	void readFrom(BinaryReader reader)
	{
		if (getPatternType() == 1)
		{
			this.dayOfWeek = reader.readByte() & 0xFF;
			reader.skipBytes(3); //skip 3 not used bytes
		}
	}

	/**
	 * Converts Calendar specific pattern to RecurrenceData object.
	 */
	@Override
	RecurrenceData toRecurrenceData()
	{
		// Pattern type 1 selects days of the week
		String type = (getPatternType() == 1) ? RecurrenceData.WEEKLY_TYPE : RecurrenceData.DAILY_TYPE;
		RecurrenceData data = new RecurrenceData(type, (int)(getOccurrenceCount() & 0xFFFFFFFFL));
		data.setSize((int)(getPeriod() & 0xFFFFFFFFL));

		if (getPatternType() == 1)
		{
			if ((dayOfWeek & 0x01) > 0)
			{
				data.getTokenSet().add(DayToken.Slot1);
			}
			if ((dayOfWeek & 0x02) > 0)
			{
				data.getTokenSet().add(DayToken.Slot2);
			}
			if ((dayOfWeek & 0x04) > 0)
			{
				data.getTokenSet().add(DayToken.Slot3);
			}
			if ((dayOfWeek & 0x08) > 0)
			{
				data.getTokenSet().add(DayToken.Slot4);
			}
			if ((dayOfWeek & 0x10) > 0)
			{
				data.getTokenSet().add(DayToken.Slot5);
			}
			if ((dayOfWeek & 0x20) > 0)
			{
				data.getTokenSet().add(DayToken.Slot6);
			}
			if ((dayOfWeek & 0x40) > 0)
			{
				data.getTokenSet().add(DayToken.Slot7);
			}
		}
		return data;
	}
}

package com.aspose.email;

import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.system.DateTime;

/**
 * Represents weekly recurrence pattern.
 */
public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	/**
	 * Represents recurring period in week (1 - every week, 2 - every  second week, etc).
	 */
	private long period;
	/**
	 * A bit mask that indicates the days of the week on which the appointment occurs.
	 */
	private int daysOfWeekMask;

	/**
	 * Creates weekly recurrence pattern.
	 */
	public MapiCalendarWeeklyRecurrencePattern()
	{
		this.setFrequency(8203);
	}

	/**
	 * Gets the length of the period in minutes.
	 */
	@Override
	int getPatternKind()
	{
		return 10080 * (int)period;
	}

	/**
	 * Gets the recurring period of week (1 - every week, 2 - every  second week, etc).
	 */
	@Override
	public long getPeriod()
	{
		return period;
	}
	/**
	 * Sets the recurring period of week (1 - every week, 2 - every  second week, etc).
	 */
	@Override
	public void setPeriod(long value)
	{
		period = value;
	}

	/**
	 * Gets a bit mask that indicates the days of the week on which the appointment occurs.
	 */
	public final int getDayOfWeek()
	{
		return daysOfWeekMask;
	}
	/**
	 * Sets a bit mask that indicates the days of the week on which the appointment occurs.
	 */
	public final void setDayOfWeek(int value)
	{
		daysOfWeekMask = value;
	}

	/**
	 * Reads data from stream reader.
	 */
	@Override
	void readFrom(StreamReader2 reader)
	{
		ArgumentGuard.requireNonNull(reader, StringDecoder.decodeString(new byte[] {}));

		switch (getPatternType())
		{
			case 0:
				break;
			case 1:
				this.daysOfWeekMask = reader.readByte() & 255;
				reader.skip(3); //padding to align at 4 byte boundary
				break;
		}
	}

	/**
	 * Gets recurrence data for Recurrence header.
	 */
	@Override
	RecurrenceRuleData getRecurrenceData()
	{
		RecurrenceRuleData recurrence = new RecurrenceRuleData(RecurrenceRuleData.transferKey, (int)(this.getOccurrenceCount() & 0xFFFFFFFFL));
		recurrence.setComment(RecurrenceRule.weekDayName(getWeekStartDay()));
		recurrence.setMaxSize((int)(period & 0xFFFFFFFFL));

		if (getEndType() == 8225 && DateTime.op_Inequality(getEndDateTime(), DateTime.MinValue))
		{
			recurrence.setContent(new DateTimeValue(getEndDateTime().Clone()));
		}

		if ((daysOfWeekMask & 1) > 0)
		{
			recurrence.getExtensions().add(RecurrenceDay.NoneValue);
		}
		if ((daysOfWeekMask & 2) > 0)
		{
			recurrence.getExtensions().add(RecurrenceDay.UnknownValue);
		}
		if ((daysOfWeekMask & 4) > 0)
		{
			recurrence.getExtensions().add(RecurrenceDay.DefaultValue);
		}
		if ((daysOfWeekMask & 8) > 0)
		{
			recurrence.getExtensions().add(RecurrenceDay.AutoValue);
		}
		if ((daysOfWeekMask & 0x10) > 0)
		{
			recurrence.getExtensions().add(RecurrenceDay.ExtraValue);
		}
		if ((daysOfWeekMask & 0x20) > 0)
		{
			recurrence.getExtensions().add(RecurrenceDay.FallbackValue);
		}
		if ((daysOfWeekMask & 0x40) > 0)
		{
			recurrence.getExtensions().add(RecurrenceDay.OtherValue);
		}

		return recurrence;
	}
}

package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.BinaryReader;

/**
 * Represents a daily recurrence pattern
 */
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	private long intervalMinutes;
	private int dayOfWeek;

	/**
	 * Initializes a new instance of this class.
	 */
	public MapiCalendarDailyRecurrencePattern()
	{
		setFrequency(8202);
	}

	@Override final int getIntervalMinutes()
	{
		return (ResponseCodeFormatter.toInt32(intervalMinutes, 10) * 24 * 60);
	}

	/**
	 * Gets the number of days between each recurrence of the pattern.
	 */
	@Override 
	public final long getPeriod()
	{
		return (intervalMinutes & 0xFFFFFFFFL) / (24 * 60);
	}

	/**
	 * Sets the number of days between each recurrence of the pattern.
	 */
	@Override 
	public final void setPeriod(long value)
	{
		intervalMinutes = (value & 0xFFFFFFFFL) * (24 * 60);
	}

	/**
	 * Gets the day of the week. Applies to Weekly pattern.
	 */
	public final int getDayOfWeek() {
		return dayOfWeek;
	}

	/**
	 * Sets the day of the week. Applies to Weekly pattern.
	 */
	public final void setDayOfWeek(int value) {
		dayOfWeek = value;
	}

	@Override 
	final void readDayOfWeek(BinaryReader msgReader)
	{
		// pattern type 1 is weekly
		if (getPatternType() == 1)
		{
			dayOfWeek = ResponseCodeFormatter.toInt32(msgReader.readByte(), 6);
			msgReader.readBytes(3); // reserved
		}
	}
	@Override 
	final RecurrenceRuleBuilder toRecurrenceRule()
	{
		String frequency = (getPatternType() == 1)? RecurrenceRuleBuilder.WEEKLY: RecurrenceRuleBuilder.DAILY;
		RecurrenceRuleBuilder result = new RecurrenceRuleBuilder(frequency, (int)getOccurrenceCount());
		result.setInterval((int)getPeriod());

		if (getPatternType() == 1)
		{
			if ((dayOfWeek & 0x1) > 0)
				result.getWeekDays().add(WeekDay.SUNDAY);

			if ((dayOfWeek & 0x2) > 0)
				result.getWeekDays().add(WeekDay.MONDAY);

			if ((dayOfWeek & 0x4) > 0)
				result.getWeekDays().add(WeekDay.TUESDAY);

			if ((dayOfWeek & 0x8) > 0)
				result.getWeekDays().add(WeekDay.WEDNESDAY);

			if ((dayOfWeek & 0x10) > 0)
				result.getWeekDays().add(WeekDay.THURSDAY);

			if ((dayOfWeek & 0x20) > 0)
				result.getWeekDays().add(WeekDay.FRIDAY);

			if ((dayOfWeek & 0x40) > 0)
				result.getWeekDays().add(WeekDay.SATURDAY);
		}

		return result;
	}
}

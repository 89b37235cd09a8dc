package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * The working hours of a user on one day of the week (0 = Sunday ... 6 = Saturday), as times of day.
 */
public class ExchangeUserWorkingHours
{
	private final int dayOfWeek;
	private final TimeSpan startTimeOfDay;
	private final TimeSpan endTimeOfDay;

	ExchangeUserWorkingHours(int dayOfWeek, TimeSpan startTimeOfDay, TimeSpan endTimeOfDay)
	{
		this.dayOfWeek = dayOfWeek;
		this.startTimeOfDay = startTimeOfDay;
		this.endTimeOfDay = endTimeOfDay;
	}

	/**
	 * Gets the day of the week (0 = Sunday ... 6 = Saturday).
	 */
	public int getDayOfWeek()
	{
		return dayOfWeek;
	}

	/**
	 * Gets the time of day the working hours start.
	 */
	public TimeSpan getStartTimeOfDay()
	{
		return startTimeOfDay;
	}

	/**
	 * Gets the time of day the working hours end.
	 */
	public TimeSpan getEndTimeOfDay()
	{
		return endTimeOfDay;
	}
}

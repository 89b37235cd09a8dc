package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/** Represents a duration of the displaying a reminder. */
public class ReminderDuration
{
	private com.aspose.email.system.TimeSpan duration = new com.aspose.email.system.TimeSpan();

	private ReminderDuration()
	{
	}

	/**
	 * Initializes a new instance of the ReminderDuration class.
	 * 
	 * @param duration Duration of the displaying a reminder.
	 */
	public ReminderDuration(double duration)
	{
		this(TimeSpan.fromDouble(duration));
	}

	ReminderDuration(TimeSpan value)
	{
		// Copies into the object's own TimeSpan instead of keeping the caller's.
		value.copyTo(duration);
	}

	/**
	 * When weeks are non-zero, days, hours, minutes and seconds are dropped. For example, 2 weeks
	 * becomes 14 days.
	 */
	ReminderDuration(DurationParts dur)
	{
		// A week-based duration is converted to days.
		if (dur.getWeeks() != 0)
			duration = new TimeSpan(dur.getWeeks() * 7, 0, 0, 0);
		else
			duration = new TimeSpan(dur.getDays(), dur.getHours(), dur.getMinutes(), dur.getSeconds());
	}

	/**
	 * Gets duration of the displaying a reminder.
	 * 
	 * @return the duration of the displaying a reminder.
	 */
	public TimeSpan getDuration()
	{
		return duration;
	}

	/**
	 * Weeks are never written back; 2 weeks round-trips as 14 days. Anything below a second is
	 * dropped.
	 */
	DurationParts toDurationParts()
	{
		int days = duration.getDays();
		int hours = duration.getHours();
		int minutes = duration.getMinutes();
		int seconds = duration.getSeconds();
		return new DurationParts(days, hours, minutes, seconds);
	}
}

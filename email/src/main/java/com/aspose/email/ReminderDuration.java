package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/// <summary>
/// An event length, after its start time, that is used to schedule a reminder.
/// </summary>
public class ReminderDuration
{
	private TimeSpan duration = new TimeSpan();

	/// <summary>
	/// Initializes a new instance of the <see cref="ReminderDuration"/> class.
	/// </summary>
	private ReminderDuration()
	{
	}

	public ReminderDuration(double duration)
	{
		// The double is taken as milliseconds.
		this(TimeSpan.fromMilliseconds(duration));
	}

	ReminderDuration(TimeSpan timeSpan)
	{
		timeSpan.CloneTo(duration);
	}

	ReminderDuration(CalendarParameterValue durationValue)
	{
		// A nonzero week count is converted to days and the other fields are ignored; 2 weeks
		// become 14 days.
		if (durationValue.getWeeks() != 0)
		{
			duration = new TimeSpan(durationValue.getWeeks() * 7, 0, 0, 0);
		}
		else
		{
			duration = new TimeSpan(durationValue.getDays(), durationValue.getHours(), durationValue.getMinutes(),
				durationValue.getSeconds());
		}
	}

	TimeSpan getDurationSpan()
	{
		return duration;
	}

	/// <summary>
	/// The duration in milliseconds.
	/// </summary>
	public double getDuration()
	{
		return getDurationSpan().getTotalMilliseconds();
	}

	/// <summary>
	/// Returns iCal time span of reminder duration object.
	/// </summary>
	CalendarParameterValue toDurationValue()
	{
		// Only whole days, hours, minutes and seconds are written, so milliseconds are dropped and
		// weeks are never emitted. Example: 90500 ms becomes 0 days, 0 hours, 1 minute, 30
		// seconds.
		int days = duration.getDays();
		int hours = duration.getHours();
		int minutes = duration.getMinutes();
		int seconds = duration.getSeconds();

		return new CalendarParameterValue(days, hours, minutes, seconds);
	}
}

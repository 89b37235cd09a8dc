package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
* <p>Specifies the duration/period of the reminder.</p>
*/
public class ReminderDuration
{
	private TimeSpan duration = new TimeSpan();

	private boolean negative;
	/**
	* <p>Initializes the duration/period of the reminder from a number of milliseconds.</p>
	* 
	* @param duration
	*/
	public ReminderDuration(double duration)
	{
		this(TimeSpan.fromMilliseconds(duration));
	}

	ReminderDuration(TimeSpan duration)
	{
		duration.CloneTo(this.duration);
	}

	ReminderDuration(Duration2 dur)
	{
		Checks.requireNonNull(dur, ResourceStringDecoder.decode(new byte[]{}));
		if (dur.getWeeks() != ((int) 0))
		{
			duration = new TimeSpan(dur.getWeeks() * 7, 0, 0, 0);
		}
		else
		{
			duration = new TimeSpan(dur.getDays(), dur.getHours(), dur.getMinutes(), dur.getSeconds());
		}
		negative = dur.isNegative();
	}

	/**
	* <p>Gets the duration of this ReminderDuration instance, expressed in milliseconds.</p>
	* 
	* @return A double that represents the duration in milliseconds.
	*/
	public final double getDuration()
	{
		return TimeSpan.toMilliseconds(getTimeSpan());
	}

	TimeSpan getTimeSpan()
	{
		return duration;
	}

	final Duration2 toDurationData()
	{
		int days = ((!negative) ? duration.getDays() : -duration.getDays());
		int hours = ((!negative) ? duration.getHours() : -duration.getHours());
		int minutes = ((!negative) ? duration.getMinutes() : -duration.getMinutes());
		int seconds = ((!negative) ? duration.getSeconds() : -duration.getSeconds());
		return new Duration2(days, hours, minutes, seconds);
	}
}

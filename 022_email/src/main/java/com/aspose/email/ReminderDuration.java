package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/** 
 Represents reminder alert duration.
*/
public class ReminderDuration
{
	private TimeSpan span = new TimeSpan();
	private boolean negative;
	/** 
	 Initializes a new instance of the <see cref="ReminderDuration"> class.
	 
	 @param duration The duration in number of milliseconds.
	*/
	public ReminderDuration(double duration)
	{
		this(TimeSpan.fromMilliseconds(duration));
	}

	ReminderDuration(TimeSpan duration)
	{
		duration.CloneTo(span);
	}

	ReminderDuration(Duration2 dur)
	{
		ArgumentGuard.notNull(dur, StringDecoder.decode(new byte[]{}));

		// A week-based duration is expressed as a number of days
		if (dur.getWeeks() != 0)
		{
			span = new TimeSpan(dur.getWeeks() * 7, 0, 0, 0);
		}
		else
		{
			span = new TimeSpan(dur.getDays(), dur.getHours(), dur.getMinutes(), dur.getSeconds());
		}

		negative = dur.isNegative();
	}

	/** 
	 Gets the duration in number of milliseconds.
	*/
	public final double getDuration()
	{
		return TimeSpan.toMilliseconds(getTimeSpan());
	}

	TimeSpan getTimeSpan()
	{
		return span;
	}

	final Duration2 toDurationValue()
	{
		int days = !negative ? span.getDays() : -span.getDays();
		int hours = !negative ? span.getHours() : -span.getHours();
		int minutes = !negative ? span.getMinutes() : -span.getMinutes();
		int seconds = !negative ? span.getSeconds() : -span.getSeconds();
		return new Duration2(days, hours, minutes, seconds);
	}
}

package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * 
 * Represents the period of time during which this reminder occurs after the occurrence start and end times.
 * 
 */
public class ReminderDuration {
	private TimeSpan duration = new TimeSpan();

	private boolean negative;

	/**
	 * Initializing and returns new instance of {@link ReminderDuration} class.
	 * 
	 * @param duration
	 *            Number of milliseconds from the reminder duration.
	 */
	public ReminderDuration(double duration) {
		this(TimeSpan.fromMilliseconds(duration));
	}

	ReminderDuration(TimeSpan timespan) {
		timespan.CloneTo(this.duration);
	}

	ReminderDuration(RawValue dur) {
		ArgumentGuard.requireNonNull(dur, zblm.a(new byte[]{}));

		if (dur.getWeeks() != 0) {
			duration = new TimeSpan(dur.getWeeks() * 7, 0, 0, 0);
		} else {
			duration = new TimeSpan(dur.getDays(), dur.getHours(), dur.getMinutes(), dur.getSeconds());
		}

		negative = dur.isNegative();
	}

	/**
	 * Reminder duration.
	 */
	public final double getDuration() {
		return TimeSpan.toMilliseconds(getTimeSpan());
	}

	TimeSpan getTimeSpan() {
		return duration;
	}

	final RawValue toInternal() {
		int days = 0;
		int hours = 0;
		int minutes = 0;
		int seconds = 0;

		if (negative) {
			days = -duration.getDays();
			hours = -duration.getHours();
			minutes = -duration.getMinutes();
			seconds = -duration.getSeconds();
		} else {
			days = duration.getDays();
			hours = duration.getHours();
			minutes = duration.getMinutes();
			seconds = duration.getSeconds();
		}

		return new RawValue(days, hours, minutes, seconds);
	}
}

/*
 * Stores a reminder offset as a TimeSpan built from milliseconds, another TimeSpan or
 * calendar-style components, and converts it back to milliseconds or components. Conversion to
 * components keeps only days, hours, minutes and seconds, so any sub-second part is dropped.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

public class ReminderDuration {
	private TimeSpan span = new TimeSpan();

	public ReminderDuration(double milliseconds) {
		this(TimeSpan.fromMilliseconds(milliseconds));
	}

	ReminderDuration(TimeSpan timeSpan) {
		timeSpan.CloneTo(this.span);
	}

	ReminderDuration(TimeComponents timeComponents) {
		ArgumentChecks.requireNonNull(timeComponents, StringDecoder.decode(new byte[] {}));

		// A non-zero week count overrides every other field. For example, 2 weeks and 3 hours
		// becomes a span of 14 days, and the hours are ignored.
		if (timeComponents.getWeeks() != 0) {
			this.span = new TimeSpan((7 * timeComponents.getWeeks()), 0, 0, 0);
		} else {
			this.span = new TimeSpan(timeComponents.getDays(), timeComponents.getHours(), timeComponents.getMinutes(),
					timeComponents.getSeconds());
		}
	}

	public final double getDuration() {
		return span.toMilliseconds(this.getSpan());
	}

	TimeSpan getSpan() {
		return span;
	}

	/**
	 * Weeks are never produced here. A 14-day span comes back as 14 days.
	 */
	final TimeComponents toComponents() {
		int days = span.getDays();
		int hours = span.getHours();
		int minutes = span.getMinutes();
		int seconds = span.getSeconds();

		return new TimeComponents(days, hours, minutes, seconds);
	}
}

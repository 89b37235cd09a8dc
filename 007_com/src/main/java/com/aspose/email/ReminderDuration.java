package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * Represents a time interval to shift the start or end time of a task before setting the reminder.
 */
public class ReminderDuration 
{
	private TimeSpan duration = new TimeSpan();
	
	/**
	 * Initializes a new instance of the ReminderDuration class.
	 * @param duration A double-precision floating-point number specifying the value of the reminder duration in milliseconds
	 */
	public ReminderDuration(double duration)
	{
        this(TimeSpan.fromMilliseconds(duration));
	}
	
    ReminderDuration(TimeSpan duration)
    {
        duration.CloneTo(this.duration);
    }

    ReminderDuration(Duration2 value) 
    {
        Checks.checkNotNull(value, StringDecoder.decode(new byte[]{}));
        if (value.getWeeks() != 0) {
            this.duration = new TimeSpan(value.getWeeks() * 7, 0, 0, 0);
            return;
        }
        this.duration = new TimeSpan(value.getDays(), value.getHours(), value.getMinutes(), value.getSeconds());
    }

	/**
	 * Gets the reminder duration value in milliseconds.
	 *@return  the reminder duration value in milliseconds.
	 */
	public final double getDuration() 
	{
		return TimeSpan.toMilliseconds(getTimeSpan());
	}

    TimeSpan getTimeSpan() {
        return this.duration;
    }

	final Duration2 toInternal() 
	 {
		 int days = this.duration.getDays();
		 int hours = this.duration.getHours();
		 int minutes = this.duration.getMinutes();
		 int seconds = this.duration.getSeconds();
		 Duration2 internalDuration = new Duration2(days, hours, minutes, seconds);		
		 return internalDuration;
	  }
}

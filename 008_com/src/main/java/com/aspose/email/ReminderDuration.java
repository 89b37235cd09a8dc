package com.aspose.email;

import com.aspose.email.system.TimeSpan;

public class ReminderDuration
{
    private TimeSpan duration = new TimeSpan();
    
    /**
     * Gets a {@link Double} value of duration in milliseconds.
     * @return a {@link Double} value of duration in milliseconds.
     */
    public final double getDuration()
    {
    	return TimeSpan.toMilliseconds(getTimeSpan());
    }
    
    TimeSpan getTimeSpan()
    {
    	return duration;
    	
    }

	/**
     * Initializes a new instance of the {@link ReminderDuration} class.
     * @param duration A double value in milliseconds representing a time difference.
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
	    com.aspose.email.ValidationUtil.requireNonNull(dur, zbfb.a(new byte[]{}));
	
	    if (dur.getWeeks() != 0)
	    {
	        this.duration = new TimeSpan(dur.getWeeks() * 7, 0, 0, 0);
	    }
	    else
	    {
	        this.duration = new TimeSpan(dur.getDays(), dur.getHours(),
	                dur.getMinutes(), dur.getSeconds());
	    }
	}

	final Duration2 toNativeDuration()
	{
	    int days = this.duration.getDays();
	    int hours = this.duration.getHours();
	    int minutes = this.duration.getMinutes();
	    int seconds = this.duration.getSeconds();
	    return new Duration2(days, hours, minutes, seconds);
	}
}

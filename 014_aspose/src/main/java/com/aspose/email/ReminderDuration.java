package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/** 
 <p>Represents duration that is used to trigger the calendar reminder.</p> 
*/
public class ReminderDuration
{

    private TimeSpan duration = new TimeSpan();
    private boolean negative;

    /** 
     Initializes new instance of  class.

     @param duration Duration before or after the start or end of the calendar component.
    */
    public ReminderDuration(double duration)
    {
        this(TimeSpan.fromMilliseconds(duration));
    }

    ReminderDuration(TimeSpan duration)
    {
        duration.CloneTo(this.duration);
    }

    ReminderDuration(IsoDuration dur)
    {
        ArgumentGuard.requireNonNull(dur, zbpi.a(new byte[]{}));

        if (dur.getWeeks() != 0)
        {
            this.duration = new TimeSpan(7 * dur.getWeeks(), 0, 0, 0);
        }
        else
        {
            this.duration = new TimeSpan(dur.getDays(), dur.getHours(), dur.getMinutes(), dur.getSeconds());
        }

        this.negative = dur.isNegative();
    }

    /** 
     Gets duration before or after the start or end of the calendar component.

     @return Duration before or after the start or end of the calendar component.
    */
    public final double getDuration()
    {
        return TimeSpan.toMilliseconds(getTimeSpan());
    }

    TimeSpan getTimeSpan()
    {
        return duration;
    }

    final IsoDuration toDurationInfo()
    {
        int days = !this.negative ? this.duration.getDays() : -this.duration.getDays();
        int hours = !this.negative ? this.duration.getHours() : -this.duration.getHours();
        int minute = !this.negative ? this.duration.getMinutes() : -this.duration.getMinutes();
        int seconds = !this.negative ? this.duration.getSeconds() : -this.duration.getSeconds();

        return new IsoDuration(days, hours, minute, seconds);
    }
}

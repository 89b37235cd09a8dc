package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/** 
 <p>Reminder trigger specifies when reminder is trigger. It can contain either absolute time in UTC or timespan relative to event.</p> 
*/
public class ReminderTrigger
{

    private ReminderDuration duration;
    private DateTime dateTime = DateTime.MinValue.Clone();
    private int related = ReminderRelated.Start;

    private ReminderTrigger()
    {
    }

    ReminderTrigger(RawOrTextHeader trigger)
    {
        ArgumentGuard.requireNonNull(trigger, zbpi.a(new byte[]{}));

        if (trigger.getRawValue() != null)
        {
            this.duration = new ReminderDuration(trigger.getRawValue());
            this.related = trigger.getFlags().getToken() == EncodedToken.fallbackToken ? ReminderRelated.End : ReminderRelated.Start;
        }
        else
        {
            trigger.toDateTimeValue().getDateTime().CloneTo(this.dateTime);
        }
    }

    /** 
     Initializes new instance of  class with specific
     time when reminder will be triggered.

     @param dateTime Time when reminder will be triggered.
    */
    public ReminderTrigger(Date dateTime)
    {
        this(DateTime.fromJava(dateTime));
    }


    ReminderTrigger(DateTime dateTime)
    {
        dateTime.CloneTo(this.dateTime);
    }

    /** 
     Initializes new instance of  class with specific
     time span that will be used to calculate dtart/dtstop of reminder relative to the calendar event.

     @param duration Time span that will be used to calculate dtart/dtstop of reminder relative to the calendar event.
     @param related Indication of whether reminder should be triggered relative to computed start or end date of the calendar component.
    */
    public ReminderTrigger(ReminderDuration duration, int related)
    {
        this.duration = duration;
        this.related = related;
    }

    /** 
     Time span that will be used to calculate dtart/dtstop of reminder relative to the calendar event.

     @return Time span that will be used to calculate dtart/dtstop of reminder relative to the calendar event.
    */
    public final ReminderDuration getDuration()
    {
        return duration;
    }

    /** 
     Time span that will be used to calculate dtart/dtstop of reminder relative to the calendar event.

     @param value Time span that will be used to calculate dtart/dtstop of reminder relative to the calendar event.
    */
    public final void setDuration(ReminderDuration value)
    {
        this.duration = value;
        if (this.duration != null)
        {
            DateTime.MinValue.CloneTo(this.dateTime);
        }
    }

    /** 
     Gets absolute date and time in UTC when reminder will be triggered.

     @return Absolute date and time in UTC when reminder will be triggered.
    */
    public final Date getDateTime()
    {
        return DateTime.toJava(this.getDateTimeValue());
    }

    DateTime getDateTimeValue()
    {
        return dateTime;
    }

    /** 
     Sets absolute date and time in UTC when reminder will be triggered.

     @param value Absolute date and time in UTC when reminder will be triggered.
    */
    public final void setDateTime(Date value)
    {
        setDateTimeValue(DateTime.fromJava(value));
    }

    void setDateTimeValue(DateTime value)
    {
        value.CloneTo(this.dateTime);
        if (DateTime.op_Inequality(this.dateTime, DateTime.MinValue))
        {
            this.duration = null;
        }
    }

    /** 
     Gets indication of whether reminder should be triggered relative to computed start or end date of the calendar component.
     Has no effect if absolute date was defined.

     @return Indication of whether reminder should be triggered relative to computed start or end date of the calendar component.
    */
    public final int getRelated()
    {
        return related;
    }

    /** 
     Sets indication of whether reminder should be triggered relative to computed start or end date of the calendar component.
     Has no effect if absolute date was defined.

     @param value Indication of whether reminder should be triggered relative to computed start or end date of the calendar component.
    */
    public final void setRelated(int value)
    {
        related = value;
    }

    final RawOrTextHeader toTrigger()
    {
        RawOrTextHeader trigger;
        if (this.duration != null)
        {
            trigger = new RawOrTextHeader();
            trigger.setRawValue(this.duration.toDurationInfo());
            if (this.related == ReminderRelated.Start)
            {
                trigger.getFlags().setToken(EncodedToken.defaultToken);
            }
            else
            {
                trigger.getFlags().setToken(EncodedToken.fallbackToken);
            }
        }
        else if (DateTime.op_Inequality(this.dateTime, DateTime.MinValue))
        {
            DateTimeValue dtStamp = new DateTimeValue(this.dateTime.toUniversalTime().Clone(), true);
            trigger = new RawOrTextHeader(dtStamp);
        }
        else
        {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        return trigger;
    }
}

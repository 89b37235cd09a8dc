package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

public class ReminderTrigger
{
    private ReminderDuration duration;
    private com.aspose.email.system.DateTime dateTime = DateTime.MinValue.Clone();
    private int related = 0;
    
    private ReminderTrigger()
    {
    }
    
    ReminderTrigger(AlarmTrigger trigger)
    {
        ArgumentValidator.checkNotNull(trigger, StringDecoder.decode(new byte[]{}));
        if (trigger.getDuration() != null)
        {
            duration = new ReminderDuration(trigger.getDuration());
            related = trigger.getParameters().contains(ParameterValues.ALT_VALUE) ? 1 : 0;
        }
        else
        {
            trigger.getDateTimeValue().getValue().CloneTo(dateTime);
        }
    }
    
    /** 
     Initializes a new instance of the ReminderTrigger class when
     reminder trigger is specified as date and time.
     @param dateTime reminder date and time.
     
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
     Initializes a new instance of the ReminderTrigger class when
     reminder trigger is specified in relation to the start or end date
     and time of the event or task.
     @param duration The duration of time before or after the event or task to which the Duration applies.
     @param related Indicates whether the reminder should be added before or after the event or task.
     
    */
    
    public ReminderTrigger(ReminderDuration duration, int related)
    {
        this.duration = duration;
        this.related = related;
    }
    
    /** 
     The duration of time before or after the event or task.
     
    */
    
    public final ReminderDuration getDuration()
    {
        return duration;
    }
    public final void setDuration(ReminderDuration value)
    {
        duration = value;
        if (duration != null)
        {
            DateTime.MinValue.CloneTo(dateTime);
        }
    }
    
    /** 
     Specific date and time when the reminder should be set off.
     
    */
    
    public final java.util.Date getDateTime()
    {
        return DateTime.toJava(getStoredDateTime());
    }
    
    DateTime getStoredDateTime()
    {
        return this.dateTime;
    }
    
    public final void setDateTime(Date value)
    {
        applyDateTime(DateTime.fromJava(value));
    }
    
    void applyDateTime(DateTime value)
    {
        value.CloneTo(this.dateTime);
        if (DateTime.op_Inequality(this.dateTime, DateTime.MinValue))
        {
            this.duration = null;
        }
    }
    
    /** 
     Indicates whether the reminder should be added before or after the event or task.
     
    */
    
    public final int getRelated()
    {
        return related;
    }
    public final void setRelated(int value)
    {
        related = value;
    }
    
    final AlarmTrigger toAlarmTrigger()
    {
        AlarmTrigger trigger = new AlarmTrigger();
        
        if (duration != null)
        {
            trigger.setDuration(duration.toNativeDuration());
            
            if (related == 0)
            {
                trigger.getParameters().add(ParameterValues.DEFAULT_VALUE);
            }
            else
            {
                trigger.getParameters().add(ParameterValues.ALT_VALUE);
            }
            return trigger;
        }
        else if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
        {
            DateTimeValue dateValue = new DateTimeValue(dateTime.toUniversalTime().Clone(), true);
            return new AlarmTrigger(dateValue);
        }
        else
        {
            throw new com.aspose.email.system.exceptions.InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }
}

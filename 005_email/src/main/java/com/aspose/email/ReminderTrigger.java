package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/** 
 The ReminderTrigger class specifies whether a reminder 
 is triggered at a specific time, or whether it is specified relative 
 to the start date/ time or end date/ time of the appointment or task.
*/
public class ReminderTrigger {
    /** 
     Gets or sets the duration of time by which the Reminder 
     precedes or follows either the start or end date/ time of the event. (RELATED=START:-PT30M) 
    */
    private ReminderDuration duration;

	/** 
	 Gets or sets the Reminder specified trigger time. 
	*/
    private DateTime dateTime = DateTime.MinValue.Clone();

	/** 
	 Gets or sets a value that indicates that the trigger is relative to the end time of the event. 
	 The value can be 0 that indicates the trigger is relative to the start time of the event or
	 The value can be 1 that indicates the trigger is relative to the end time of the event
	*/

    private int related = 0;
    
    private ReminderTrigger()
    {
        //the initialization is performed by the initializer of the class
    }

    ReminderTrigger(ParsedValue trigger) 
    {
        MessageValidator.requireNonNull(trigger, StringDecoder.decode(new byte[]{}));
        
        if (trigger.getDurationValue() != null)
        {
            this.duration = new ReminderDuration(trigger.getDurationValue());
			related = trigger.getParameters().contains(CalendarTokens.ALT_TOKEN) ? 1 : 0;
        }
        else
        {
            trigger.getDateValue().getValue().CloneTo(this.dateTime);
        }
    }

	public ReminderTrigger(Date dateTime)
	{
		this(DateTime.fromJava(dateTime));
	}

    ReminderTrigger(DateTime dateTime)
    {
        dateTime.CloneTo(this.dateTime);
    }
    
    /** 
     Initializes a new instance of the ReminderTrigger class.
     
     @param duration The duration of time by which the Reminder precedes or follows either the start or end date/time of the event. (RELATED=START:-PT30M)
     @param related Specifies whether the trigger is relative to the start or end date/time of the event.
    */
    public ReminderTrigger(ReminderDuration duration, int related) 
    {
        this.duration = duration;
        this.related = related;
    }
    
    /** 
     Gets or sets the duration of time by which the Reminder 
     precedes or follows either the start or end date/ time of the event. (RELATED=START:-PT30M) 
    */
    public final ReminderDuration getDuration() 
    {
        return this.duration;
    }

	public final void setDuration(ReminderDuration value)
	{
		this.duration = value;

		if (this.duration != null)
		{
			DateTime.MinValue.CloneTo(this.dateTime);
		}
	}
    
    
    /** 
     Gets or sets the Reminder specified trigger time. 
    */
	public final Date getDateTime()
	{
		return DateTime.toJava(getStoredDateTime());
	}

	DateTime getStoredDateTime()
	{
		return this.dateTime;
	}
    
    public final void setDateTime(Date value) 
    {
		setStoredDateTime(DateTime.fromJava(value));
    }

	void setStoredDateTime(DateTime value)
	{
		value.CloneTo(this.dateTime);

		if (DateTime.op_Inequality(this.dateTime, DateTime.MinValue))
		{
			this.duration = null;
		}
	}
    
    /** 
     Indicates that the trigger is relative to start or end time of the event. 
    */
    public final int getRelated() 
    {
        return related;
    }

public final void setRelated(int value)
{
		related = value;
}

	final ParsedValue toTriggerData()
	{
		final ParsedValue value = new ParsedValue();

		if (this.duration != null)
		{
			value.setParsed(this.duration.toParts());
			if (this.related == 0)
			{
				value.getParameters().add(CalendarTokens.CONTENT_TOKEN);
			}
			else
			{
				value.getParameters().add(CalendarTokens.ALT_TOKEN);
			}
		}
		else
		{
			if (DateTime.op_Inequality(this.dateTime, DateTime.MinValue))
			{
				// convert to UTC if specified.
				final UtcDateTime utcDateTime = new UtcDateTime(this.dateTime.toUniversalTime().Clone(), true);
				return new ParsedValue(utcDateTime);
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}

		return value;
	}

}

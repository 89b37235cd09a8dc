/*
 * Models when a reminder fires: either a duration relative to an item's start or end, or an
 * absolute date-time. It also converts to and from a TriggerRecord. DateTime.maxValue in the date
 * field means no absolute time is set. Setting a duration resets the date, and setting another
 * date drops the duration, so toTriggerRecord writes whichever form is active.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/** 
 <p>Represents reminder trigger.</p>
*/
public class ReminderTrigger
{
    private ReminderDuration duration = null;
    /**
     * Copied because copyTo writes into this object; holding DateTime.maxValue itself would let
     * later writes change the shared sentinel.
     */
    private DateTime dateTime = DateTime.maxValue.copy();
    private int related = 0;

    private ReminderTrigger()
    {
    }

    ReminderTrigger(TriggerRecord trigger)
    {
    	if (trigger.getDuration()!=null)
        {
    		duration = new ReminderDuration(trigger.getDuration());
            // Any relation other than End is stored as 0, which toTriggerRecord writes back as
            // Start.
            related = trigger.getRelatedParameter().getValue() == ReminderRelation.End ? ReminderRelation.End : 0;
        }
        else 
            trigger.getDateValue().getDateTime().copyTo(dateTime);
    }

    ReminderTrigger(DateTime dt)
    {

    	dt.copyTo(dateTime);
    }

    public ReminderTrigger(java.util.Date dateTime)
    {
    	this(DateTime.fromJavaDate(dateTime));
    }
    /** 
     Initializes new instance of ReminderTrigger class.
     
     @param duration 
     @param related 
    */
    public ReminderTrigger(ReminderDuration duration, int related)
    {
    	this.duration = duration;
    	this.related = related; 
    }
    /** 
     Trigger duration.
    */
    public ReminderDuration getDuration()
    {
    	return duration;
    }
    
    public void setDuration(ReminderDuration value)
    {
    	duration=value; 
    	if (duration!=null)
        	DateTime.maxValue.copyTo(dateTime);
    }
    
    DateTime getInternalDateTime()
    {
    	return dateTime;
    }

	public java.util.Date getDateTime()
	{
		return getInternalDateTime().toJavaDate();
	}

    void setInternalDateTime(DateTime value)
    {
    	value.copyTo(dateTime);
        // Writing maxValue keeps the duration, since that value means no absolute date.
        if (!DateTime.areEqual(dateTime, DateTime.maxValue))
            duration = null;

    }

    public void setDateTime(java.util.Date value)
    {
    	setInternalDateTime(DateTime.fromJavaDate(value));
    }

    /** Trigger related parameter.*/                       
	public int getRelated()
	{
		return related;
	}

	public void setRelated(int value)
	{
		related = value;
	}

    TriggerRecord toTriggerRecord()
    {

    	TriggerRecord trigger = new TriggerRecord();

        if (duration!=null)
        {
        	trigger.setDuration(duration.toDurationParts());
            if (related == 0)
            	trigger.getRelatedParameter().setValue(ReminderRelation.Start);
            else
            	trigger.getRelatedParameter().setValue(ReminderRelation.End);
        }
        else
        {
            // Throws when neither form is set, such as after setDuration(null) on a trigger built
            // with a duration.
            if (!DateTime.areEqual(dateTime, DateTime.maxValue))
            {
            	// The absolute trigger is stored in universal time, e.g. a local 09:00 at UTC+2
            	// becomes 07:00.
            	PropertyBlob blob = new PropertyBlob(dateTime.toUniversalTime().copy(), true);
                return new TriggerRecord(blob);
            }
            else throw new IllegalStateException("Invalid Trigger representation.");
        }
    	return trigger;
    }

}

package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/**
<p>Represents an alarm trigger.</p>
 */
public class ReminderTrigger
{
    /**
     * A trigger is either relative (duration set) or absolute (dateTime other than MinValue). The
     * setters clear the other form.
     */
    private ReminderDuration duration = null;
    private DateTime dateTime = DateTime.MinValue.Clone();
    private int related = 0;
    private ReminderTrigger()
    {
    }

    ReminderTrigger(TriggerProperty trigger)
    {
        // A duration-based trigger from this constructor gets related 1 when the relation is END,
        // otherwise 0, which maps back to START.
        if (trigger.getDuration() != null)
        {
            duration = new ReminderDuration(trigger.getDuration());
            related = trigger.getRelatedParameter().getValue() == TriggerRelation.END ? 1 : 0;
        }
        else
        {
            trigger.getValue().getDateTime().CloneTo(dateTime);
        }
    }

    ReminderTrigger(DateTime dateTime)
    {
        dateTime.CloneTo(this.dateTime);
    }

/**
        <p>Creates absolute-Time "value" trigger representation.</p>
 * @param dateTime <see cref="DateTime"/> - absolute date and time trigger value.
*/
    public ReminderTrigger(Date dateTime)
    {
        this(DateTime.fromJava(dateTime));
    }

/**
        <p>Creates Duration "trigger" representation.</p>
 * @param duration <see cref="ReminderDuration"/> - duration representing trigger value.
 * @param related <see cref="RelatedTo"/> - trigger related to relative Duration property.
*/
    public ReminderTrigger(ReminderDuration duration, int related)
    {
        this.duration = duration;
        this.related = related;
    }

    public ReminderDuration getDuration()
    {
        return duration;
    }

    /**
     * A non-null duration resets the absolute time to MinValue. Setting null leaves the date
     * unchanged.
     */
    public void setDuration(ReminderDuration value)
    {
        duration = value;
        if (duration != null)
        {
            DateTime.MinValue.CloneTo(dateTime);
        }
    }

    DateTime getDateTimeValue()
    {
        return dateTime;
    }

/**
        <p>Gets or sets the date and time when alarm is triggered.</p>
*/
    public Date getDateTime()
    {
        return DateTime.toJava(getDateTimeValue());
    }

    void setDateTimeValue(DateTime value)
    {
        value.CloneTo(dateTime);
        // Setting MinValue leaves any duration in place; any other value clears it.
        if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
        {
            duration = null;
        }
    }

/**
        <p>Gets or sets the date and time when alarm is triggered.</p>
*/
    public void setDateTime(Date value)
    {
        setDateTimeValue(DateTime.fromJava(value));
    }

    public int getRelated()
    {
        return related;
    }

    public void setRelated(int value)
    {
        related = value;
    }

    /**
     * The duration form takes precedence. An absolute time is converted to UTC. A trigger with
     * neither form set throws.
     */
    TriggerProperty toInternalTrigger()
    {
        TriggerProperty result = new TriggerProperty();

        if (duration != null)
        {
            result.setDuration(duration.toInternalDuration());
            // 0 maps to START; any other value maps to END.
            if (related == 0)
            {
                result.getRelatedParameter().setValue(TriggerRelation.START);
            }
            else
            {
                result.getRelatedParameter().setValue(TriggerRelation.END);
            }
            return result;
        }
        else if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
        {
            DateTimeValue trig = new DateTimeValue(dateTime.toUniversalTime().Clone(), true);
            return new TriggerProperty(trig);
        }
        else
        {
            throw new InvalidOperationException("Invalid Trigger representation.");
        }
    }
}

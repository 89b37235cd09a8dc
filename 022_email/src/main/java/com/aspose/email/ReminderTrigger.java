package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/** 
 Represents the mailCalges reminder trigger.
*/
public class ReminderTrigger
{
	private ReminderDuration reminderDuration;
	private DateTime triggerTime = DateTime.MinValue.Clone();
	private int relation = 0;
	private ReminderTrigger()
	{
		
	}

	ReminderTrigger(TolerantValue trigger)
	{
		ArgumentGuard.notNull(trigger, StringDecoder.decode(new byte[]{}));

		if (trigger.getValue() != null)
		{
			reminderDuration = new ReminderDuration(trigger.getValue());
			relation = trigger.getParameters().contains(TextConstants.EMPTY_TEXT) ? ReminderRelated.End : ReminderRelated.Start;
		}
		else
		{
			trigger.getDateTimeValue().getDateTime().CloneTo(triggerTime);
		}
	}

	/** 
	 Initializes a new instance of the <see cref="ReminderTrigger"> class.
	 
	 @param dateTime The reminder date and time.
	*/
	public ReminderTrigger(Date dateTime)
	{
		this(DateTime.fromJava(dateTime));
	}

	ReminderTrigger(DateTime dateTime)
	{
		dateTime.CloneTo(triggerTime);
	}

	/** 
	 Initializes a new instance of the <see cref="ReminderTrigger"> class.
	 
	 @param duration The reminder duration.
	 @param related The reminder duration relation (<see cref="ReminderRelated"> values.
	*/
	public ReminderTrigger(ReminderDuration duration, int related)
	{
		reminderDuration = duration;
		relation = related;
	}

	/** 
	 Gets the duration of the reminder trigger.
	*/
	public final ReminderDuration getDuration()
	{
		return reminderDuration;
	}
	public final void setDuration(ReminderDuration value)
	{
		reminderDuration = value;
		if (reminderDuration != null)
		{
			DateTime.MinValue.CloneTo(triggerTime);
		}
	}

	/** 
	 Gets the date and time of the reminder trigger.
	*/
	public final java.util.Date getDateTime()
	{
		return DateTime.toJava(getDateTimeValue());
	}

	DateTime getDateTimeValue()
	{
		return triggerTime;
	}
	public final void setDateTime(java.util.Date value)
	{
		setDateTimeValue(DateTime.fromJava(value));
	}

	void setDateTimeValue(DateTime value)
	{
		value.CloneTo(triggerTime);
		if (DateTime.op_Inequality(triggerTime, DateTime.MinValue))
		{
			reminderDuration = null;
		}
	}

	/** 
	 Gets the reminder duration relation.
	*/
	public final int getRelated()
	{
		return relation;
	}
	public final void setRelated(int value)
	{
		relation = value;
	}

	final TolerantValue toTolerantValue()
	{
		TolerantValue result = new TolerantValue();
		if (reminderDuration != null)
		{
			result.setValue(reminderDuration.toDurationValue());
			if (relation == ReminderRelated.Start)
			{
				result.getParameters().add(TextConstants.DEFAULT_TEXT);
			}
			else
			{
				result.getParameters().add(TextConstants.EMPTY_TEXT);
			}
			return result;
		}
		else if (DateTime.op_Inequality(triggerTime, DateTime.MinValue))
		{
			ZonedDateTimeValue temp = new ZonedDateTimeValue(triggerTime.toUniversalTime().Clone(), true);
			return new TolerantValue(temp);
		}
		else
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}
}

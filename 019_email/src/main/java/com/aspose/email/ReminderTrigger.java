package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 Allows to set reminder trigger to create alarm.
*/
public class ReminderTrigger
{
	 /**
	  Gets duration of reminder which extracted by iCalendar data.
	  **/
	private ReminderDuration duration;
	public final ReminderDuration getDuration()
	{
		return duration;
	}

	public final void setDuration(ReminderDuration value)
	{
		duration = value;

		if (duration != null)
		{
			(DateTime.MinValue).CloneTo(dateTime);
		}
	}

	 /** 
	 Gets the date and time when the reminder must be invoked.
	*/
	DateTime getStoredDateTime()
	{
		return dateTime;
	}

	 /** 
	 Gets the date and time when the reminder must be invoked.
	*/
	private DateTime dateTime = (DateTime.MinValue).Clone();
	public final java.util.Date getDateTime()
	{
		return DateTime.toJava(getStoredDateTime());
	}

	public final void setDateTime(java.util.Date value)
	{
		setStoredDateTime(DateTime.fromJava(value));
	}

	void setStoredDateTime(DateTime value)
	{
		value.CloneTo(dateTime);

		if (DateTime.op_Inequality(dateTime,DateTime.MinValue))
		{
			duration = null;
		}
	}

	 /** 
	 Gets or sets relation reminder triger to start or end of appointment
	*/
	private int related = 0;
	public final int getRelated()
	{
		return related;
	}

	public final void setRelated(int value)
	{
		related = value;
	}

	private ReminderTrigger()
	{

	}

	ReminderTrigger(HeaderValue trigger)
	{
		ObjectHelper.requireNonNull(trigger, StringDecoder.decode(new byte[]{}));

		if (trigger.getParsedValue() !=null)
		{
			//in Timespan
			duration = new ReminderDuration(trigger.getParsedValue());
			this.related = trigger.getRelatedProperty().getPriorityValue() == PriorityValue.RELATED_END ? 1 : 0;
		}
		else
		{
			trigger.getPropertyValue().getDateTime().CloneTo(dateTime);
		}
	}

	 /** 
	 Initializes a new instance of the ReminderTrigger class.
	*/
	public ReminderTrigger(java.util.Date dateTime)
	{
		this(DateTime.fromJava(dateTime));
	}

	ReminderTrigger(DateTime dateTime)
	{
		dateTime.CloneTo(this.dateTime);
	}

	 /** 
	 Initializes a new instance of the ReminderTrigger class.
	*/
	public ReminderTrigger(ReminderDuration duration, int related)
	{
		this.duration = duration;
		this.related = related;
	}

	 /** 
	 Get reminder trigger like in internal mime format
	*/
	final HeaderValue toTrigger()
	{
		HeaderValue value = new HeaderValue();

		if (this.duration != null)
		{
			value.setParsedValue(this.duration.toInternal());
			if (related == 0)
			{
				value.getRelatedProperty().setPriorityValue(PriorityValue.RELATED_START);
			}
			else
			{
				value.getRelatedProperty().setPriorityValue(PriorityValue.RELATED_END);
			}

		}
		else
		{
			if (DateTime.op_Inequality(dateTime,DateTime.MinValue))
			{
				BooleanProperty property = new BooleanProperty(dateTime.toUniversalTime().Clone(), true);
				value = new HeaderValue(property);
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

		}

		return value;
	}
}

package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/**
* <p>Specifies the date/time, before or after the event of interest to
* trigger a reminder for the affected CalendarInfo calendar component.
* For example, a CalendarInfo "VEVENT" component may specify a reminder that triggers 15 minutes before the event start
* or at the end of the event</p>
*/
public class ReminderTrigger
{
	private ReminderDuration duration;

	private DateTime dateTime = DateTime.MinValue.Clone();

	private int related = (int) 0;

	private ReminderTrigger()
	{

	}

	ReminderTrigger(ParsedValueHeader trigger)
	{
		Checks.requireNonNull(trigger, ResourceStringDecoder.decode(new byte[]{}));
		if (trigger.getValue() != null)
		{
			duration = new ReminderDuration(trigger.getValue());
			related = trigger.getParameters().contains(ParameterValue.END) ? (int) 1 : (int) 0;
		}
		else
		{
			trigger.getDateTimeValue2().getDateTime().CloneTo(dateTime);
		}
	}

	/**
	* <p>Identifies the date/time, before or after the event of interest to
	* trigger a reminder for the affected CalendarInfo calendar component.
	* For example, a CalendarInfo "VEVENT" component may specify a reminder that triggers 15 minutes before the event start
	* or at the end of the event</p>
	* 
	* @param dateTime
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
	* <p>Identifies the date/time, before or after the event of interest to
	* trigger a reminder for the affected CalendarInfo calendar component.
	* For example, a CalendarInfo "VEVENT" component may specify a reminder that triggers 15 minutes before the event start
	* or at the end of the event</p>
	* 
	* @param duration
	* @param related
	*/
	public ReminderTrigger(ReminderDuration duration, int related)
	{
		this.duration = duration;
		this.related = related;
	}

	/**
	* <p>Gets the duration/period, either before or after the event of interest that triggers a reminder.</p>
	* 
	* @return A <see cref="T:Aspose.Email.ReminderDuration" /> object that contains the period before or after the related event when the reminder should be triggered.
	*/
	public final ReminderDuration getDuration()
	{
		return duration;
	}

	/**
	* <p>Sets the duration/period, either before or after the event of interest that triggers a reminder.</p>
	* 
	* @param value
	*/
	public final void setDuration(ReminderDuration value)
	{
		duration = value;
		if (duration != null)
		{
			DateTime.MinValue.CloneTo(dateTime);
		}
	}

	/**
	* <p>Gets the date/time, before or after the event of interest to trigger a reminder.</p>
	* 
	* @return A DateTime value that represents the exact date and time that the reminder should be triggered.
	*/
	public final Date getDateTime()
	{
		return DateTime.toJava(getDateTimeValue());
	}

	DateTime getDateTimeValue()
	{
		return dateTime;
	}

	/**
	* <p>Identifies the date/time, before or after the event of interest to trigger a reminder.</p>
	* 
	* @param value
	*/
	public final void setDateTime(Date value)
	{
		setDateTimeValue(DateTime.fromJava(value));
	}

	void setDateTimeValue(DateTime value)
	{
		value.CloneTo(dateTime);
		if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
		{
			duration = null;
		}
	}

	/**
	* <p>Identifies which part of the related calendar object is used to trigger a reminder:
	* <paramref name="ReminderRelated.Start" /> relates the duration to the start,
	* <paramref name="ReminderRelated.End" /> relates it to the end.</p>
	* 
	* @return The <paramref name="ReminderRelated" /> value for this reminder.
	*/
	public final int getRelated()
	{
		return related;
	}

	/**
	* <p>Sets which part of the related calendar object is used to trigger a reminder.</p>
	* 
	* @param value
	*/
	public final void setRelated(int value)
	{
		related = value;
	}

	final ParsedValueHeader toTriggerData()
	{
		ParsedValueHeader triggerData = new ParsedValueHeader();
		if (this.duration != null)
		{
			triggerData.setValue(this.duration.toDurationData());
			if (related == ((int) 0))
			{
				triggerData.getParameters().addParameter(ParameterValue.START);
			}
			else
			{
				triggerData.getParameters().addParameter(ParameterValue.END);
			}
		}
		else
		{
			if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
			{
				DateTimeValue2 dateTime = new DateTimeValue2(this.dateTime.toUniversalTime().Clone(), true);

				triggerData = new ParsedValueHeader(dateTime);
			}
			else
			{
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}
		}
		return triggerData;
	}
}

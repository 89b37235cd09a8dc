package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/// <summary>
/// The Trigger in Alarm.
/// </summary>
public class ReminderTrigger
{
	/// <summary>
	/// The reminder triggering duration.
	/// </summary>
	private ReminderDuration triggerDuration = null;

	/// <summary>
	/// The reminder triggering time.
	/// </summary>
	private DateTime triggerDateTime = DateTime.MinValue.Clone();

	/// <summary>
	/// Value indicating whether reminder time is specified relative to the start or to the end time of the event.
	/// </summary>
	private int related = 0;

	/// <summary>
	/// Initializes a new instance of the <see cref="ReminderTrigger"/> class.
	/// </summary>
	private ReminderTrigger()
	{
	}

	/**
	 * A trigger holds either a duration or an absolute time; an absolute time equal to
	 * DateTime.MinValue means none is set.
	 */
	ReminderTrigger(TriggerProperty triggerProperty)
	{
		// A non-null alarm means a duration trigger; related is End only for RELATED=END, and
		// Start otherwise.
		if (triggerProperty.getAlarm() != null) //duration or date
		{
			triggerDuration = new ReminderDuration(triggerProperty.getAlarm());

			CalendarParameter relatedParameter = triggerProperty.getParameter(TriggerRelation.END.getName());
			related = relatedParameter != null && TriggerRelation.END.getValue().equalsIgnoreCase(relatedParameter.getValue()) ? ReminderRelated.End : ReminderRelated.Start;
		}
		else
		{
			triggerProperty.getParsedValue().getDateTime().CloneTo(triggerDateTime);
		}
	}

	/// <summary>
	/// Creates <see cref="ReminderTrigger"/> instance with specified reminder details
	/// </summary>
	/// <param name="triggerDateTime">Reminder triggering time</param>
	ReminderTrigger(DateTime triggerDateTime)
	{
		triggerDateTime.CloneTo(this.triggerDateTime);
	}

	public ReminderTrigger(Date dateTime) 
	{
		this(DateTime.fromJava(dateTime));
	}

	/**
	 * related is not validated; any value other than Start is written as END.
	 */
	public ReminderTrigger(ReminderDuration duration, int related)
	{
		triggerDuration = duration;
		this.related = related;
	}

	/// <summary>
	/// Gets or sets the reminder duration, counted from the event start (or end) and preceeding its occurrence.
	/// </summary>
	/// <value>A <see cref="ReminderDuration"/> that represents duration counted from the event start (or end) and preceeding its occurrence.</value>
	public ReminderDuration getDuration()
	{
		return triggerDuration;
	}

	public void setDuration(ReminderDuration value)
	{
		triggerDuration = value;
		// Setting a duration clears the absolute time, but setting null leaves the time unchanged.
		if (triggerDuration != null)
		{
			DateTime.MinValue.CloneTo(triggerDateTime);
		}
	}

	/// <summary>
	/// Gets the date value.
	/// </summary>
	/// <value>The date value.</value>
	DateTime getDateTimeValue()
	{
		return triggerDateTime;
	}

	public Date getDateTime()
	{
		return DateTime.toJava(getDateTimeValue());
	}

	/// <summary>
	/// Sets the date value.
	/// </summary>
	/// <param name="value">The date value.</param>
	void setDateTimeValue(DateTime value)
	{
		value.CloneTo(triggerDateTime);
		// Setting a real time clears the duration, but setting MinValue keeps it.
		if (DateTime.op_Inequality(triggerDateTime, DateTime.MinValue))
		{
			//clear duration part
			triggerDuration = null;
		}
	}

	public void setDateTime(Date value)
	{
		setDateTimeValue(DateTime.fromJava(value));
	}

	/// <summary>
	/// Gets or sets value that indicates whether reminder time is specified relative to the start or to the end time of the event.
	/// </summary>
	/// <value>A <see cref="int"/> that  indicates whether reminder time is specified relative to the start or to the end time of the event.</value>
	public int getRelated()
	{
		return related;
	}

	public void setRelated(int value)
	{
		related = value;
	}

	/// <summary>
	/// Converts the reminder trigger to an iCalendar TRIGGER property.
	/// </summary>
	/// <returns>The TRIGGER property.</returns>
	TriggerProperty toTriggerValue()
	{
		TriggerProperty trigger = new TriggerProperty();
		// A duration takes precedence over an absolute time when both are set.
		if (triggerDuration != null)
		{
			trigger.setAlarm(triggerDuration.toDurationValue());
			if (related == ReminderRelated.Start)
			{
				trigger.getParameters().add(TriggerRelation.START);
			}
			else
			{
				trigger.getParameters().add(TriggerRelation.END);
			}
			return trigger;
		}
		else if (DateTime.op_Inequality(triggerDateTime, DateTime.MinValue))
		{
			// Absolute triggers are written in UTC.
			CalendarDateTime trigDate = new CalendarDateTime(triggerDateTime.toUniversalTime()
				.Clone(), true);
			return new TriggerProperty(trigDate);
		}
		else
		{
			// Reached when neither a duration nor a time is set.
			throw new InvalidOperationException("Invalid Trigger representation.");
		}
	}
}

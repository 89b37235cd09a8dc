package com.aspose.email;

/** 
 The class that represents iCalendar "Trigger" property used to setup alarms for iCalendar items.
*/
public class ReminderTrigger
{
	/** 
	 Initializes a new instance of the class.
	 
	 @param dateTime The alarm trigger as dttm.
	*/
	public ReminderTrigger(java.util.Date dateTime)
	{
		this(com.aspose.email.system.DateTime.fromJava(dateTime));
	}

	/** 
	 Initializes a new instance of the class.
	 
	 @param dateTime The alarm trigger as DateTime.
	*/
	ReminderTrigger(com.aspose.email.system.DateTime dateTime)
	{
		dateTime.CloneTo(this.time);
		this.duration = null;
		this.related = 0;
	}

	/** 
	 Initializes a new instance of the class.
	 
	 @param duration Trigger duration value.
	 @param related Property that is used to calculate the trigger dttm in case
	 Duration is not null.
	*/
	public ReminderTrigger(ReminderDuration duration, int related)
	{
		this.duration = duration;
		this.related = related;
	}

	/** 
	 Initializes a new instance of the class.
	 
	 @param record Vevent reminder record.
	*/
	ReminderTrigger(FallbackField record)
	{
		Checks.checkNotNull(record, StringDecoder.decode(new byte[] {}));

		if (record.getFallbackValue() != null)
		{
			this.duration = new ReminderDuration(record.getFallbackValue());
			this.related = record.getParameters().contains(TextConstantProperty.SECOND) ? 1 : 0;
		}
		else
		{
			record.getTimeValue().getDateTime().CloneTo(this.time);
		}
	}

	/** 
	 Gets the alarm trigger as Duration.
	*/
	private ReminderDuration duration;
	public final ReminderDuration getDuration()
	{
		return this.duration;
	}
	public final void setDuration(ReminderDuration value)
	{
		this.duration = value;
		if (this.duration != null)
		{
			com.aspose.email.system.DateTime.MinValue.CloneTo(this.time);
		}
	}

	/** 
	 Gets the alarm trigger as DateTime.
	*/
	public final java.util.Date getDateTime()
	{
		return com.aspose.email.system.DateTime.toJava(this.getTime());
	}
	com.aspose.email.system.DateTime getTime()
	{
		return time;
	}
	public final void setDateTime(java.util.Date date)
	{
		this.setTime(com.aspose.email.system.DateTime.fromJava(date));
	}
	void setTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(this.time);
		if (com.aspose.email.system.DateTime.op_Inequality(this.time, com.aspose.email.system.DateTime.MinValue))
		{
			this.duration = null;
		}
	}

	private int related;
	/** 
	 Gets or sets the related value for alarm trigger.
	*/
	public final int getRelated()
	{
		return this.related;
	}
	public final void setRelated(int value)
	{
		this.related = value;
	}

	private com.aspose.email.system.DateTime time = com.aspose.email.system.DateTime.MinValue.Clone();
	private ReminderTrigger()
	{
	}

	/** 
	 Converts the trigger to reminder record.
	 
	 @return Reminder record.
	*/
	final FallbackField toReminderRecord()
	{
		FallbackField rec = new FallbackField();
		if (this.duration != null)
		{
			rec.setFallbackValue(this.duration.toInternal());

			if (this.related == 0)
			{
				rec.getParameters().add(TextConstantProperty.FIRST);
			}
			else
			{
				rec.getParameters().add(TextConstantProperty.SECOND);
			}
		}
		else if (com.aspose.email.system.DateTime.op_Inequality(this.time, com.aspose.email.system.DateTime.MinValue))
		{
			DateTimeWithZone timeTz = new DateTimeWithZone(this.time.toUniversalTime().Clone(), true);
			rec = new FallbackField(timeTz);
		}
		else
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		return rec;
	}
}

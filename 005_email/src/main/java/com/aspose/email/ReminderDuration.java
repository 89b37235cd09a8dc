package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/** 
 <p>Class that represents the duration for the reminder. This time is relative to the date for when an alert occurred.</p>
*/
public class ReminderDuration
{ 
	private TimeSpan duration = new TimeSpan();
	/** 
	 Intializes a new instance of the ReminderDuration class.
	 @param duration A milliseconds representing the duration.
	*/
	public ReminderDuration(double duration) 
	{
		this(TimeSpan.fromMilliseconds(duration));		
	}

	ReminderDuration(TimeSpan value) 
	{
		value.CloneTo(this.duration);
	}
	
	ReminderDuration(Duration2 parts) 
	{
		MessageValidator.requireNonNull(parts, EncodedStrings.decode(new byte[]{}));

		if (parts.getWeeks() != 0)
		{
			this.duration = new TimeSpan(7*parts.getWeeks(), 0, 0, 0);			
		}
		else
		{
			this.duration = new TimeSpan(parts.getDays(), parts.getHours(), parts.getMinutes(), parts.getSeconds());			
		}
	}
	
	/** 
	 Gets the duration.
	 @return The time in milliseconds.
	*/
	public final double getDuration() 
	{
		return TimeSpan.toMilliseconds(getTimeSpan());
	}

	TimeSpan getTimeSpan() 
	{
		return this.duration;
	}

	final Duration2 toParts() 
	{
		int days = duration.getDays();
		int hours = duration.getHours();
		int minutes = duration.getMinutes();
		int seconds = duration.getSeconds();

		return new Duration2(days, hours, minutes, seconds); 
	}
}

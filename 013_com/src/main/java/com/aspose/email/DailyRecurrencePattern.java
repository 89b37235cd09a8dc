package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Date;

public class DailyRecurrencePattern extends RecurrencePattern
{
	private int interval2 = 1;

	/** 
	 Constructor for DailyRecurrencePattern class
	 
	 @param endDate End date of recurrence(occurrence series).
	*/
	public DailyRecurrencePattern(java.util.Date endDate)
	{
		this(DateTime.fromJava(endDate));
	}

	DailyRecurrencePattern(DateTime endDate)
	{
		super(endDate.Clone());
	}

	/** 
	 Constructor for DailyRecurrencePattern class
	 
	 @param occurs End occurrence of recurrence(occurrence index).
	*/
	public DailyRecurrencePattern(int occurs)
	{
		super(occurs);
	}

	/** 
	 Constructor for DailyRecurrencePattern class
	 
	 @param endDate End date of recurrence(occurrence series).
	 @param interval Day recurrences mean that the appointment should be displayed every "interval" days.
	*/
	public DailyRecurrencePattern(java.util.Date endDate, int interval)
	{
		this(DateTime.fromJava(endDate), interval);
	}

	DailyRecurrencePattern(DateTime endDate, int interval)
	{
		super(endDate.Clone(), interval);
		if (interval < 0)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

	}

	/** 
	 Constructor for DailyRecurrencePattern class
	 
	 @param occurs End occurrence of recurrence(occurrence index).
	 @param interval Day recurrences mean that the appointment should be displayed every "interval" days.
	*/
	public DailyRecurrencePattern(int occurs, int interval)
	{
		super(occurs, interval);
		if (interval < 0)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	DailyRecurrencePattern()
	{
	}
}

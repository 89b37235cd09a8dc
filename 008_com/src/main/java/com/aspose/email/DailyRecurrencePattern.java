package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Implements the daily recurrence pattern.
 
*/
public class DailyRecurrencePattern extends RecurrencePattern
{
	/** 
	 The interval (in days) between occurrences. Default is 1 day.
	 
	*/
	private int dayInterval = 1;

	/** 
	 Initializes a new instance of the  class.
	 
	 @param endDate The end date.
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
	 Initializes a new instance of the  class.
	 
	 @param occurs The occurs.
	*/
	public DailyRecurrencePattern(int occurs)
	{
		super(occurs);
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param endDate The end date.
	 @param dayInterval The day interval.
	*/
	public DailyRecurrencePattern(java.util.Date endDate, int dayInterval)
	{
		this(DateTime.fromJava(endDate), dayInterval);
	}

	DailyRecurrencePattern(DateTime endDate, int dayInterval)
	{
		super(endDate.Clone(), dayInterval);
		if (dayInterval < 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] { }));

	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param dayInterval The day interval.
	*/
	public DailyRecurrencePattern(int occurs, int dayInterval)
	{
		super(occurs, dayInterval);
		if (dayInterval < 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] { }));
	}

	DailyRecurrencePattern()
	{
	}
}

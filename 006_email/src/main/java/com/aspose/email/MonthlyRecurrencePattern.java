package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
	Class to represent Monthly Recurrence
*/
public class MonthlyRecurrencePattern extends RecurrencePattern
{
	/** 
	 Initializes a new instance of the MonthlyRecurrencePattern class.
	*/
	public MonthlyRecurrencePattern()
	{
		startDay = -1;
		startOffset = 0;
	}

	/** 
	 Create a Monthly pattern with the specified start offset and interval.
	 
	 @param startOffset For January 10th, the start offset would be 10. Acceptable range is 1-31.
	 @param interval The number of months to add to the previous occurrence to get the next occurrence.
	*/
	public MonthlyRecurrencePattern(int startOffset, int interval)
	{
		this();
		if (interval < 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.startOffset = startOffset;
		this.interval = interval;
	}

	/** 
	 Create a (monthly by day e.g. 16th day of each month) pattern with the specified start day (numeric), start position and specified interval.
	 
	 @param startPosition The start position of month such as first, second, third etc.
	 @param startDay The start day to begin.
	 @param interval The number of months to add to the previous occurrence to move to the next occurrence.
	*/
	public MonthlyRecurrencePattern(int startPosition, int startDay, int interval)
	{
		this();
		if (interval < 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.startPosition = startPosition;
		this.startDay = startDay;
		this.interval = interval;
	}

	/** 
	 Starting day.
	*/
	private int startDay;
	final int startDay()
	{
		return startDay;
	}

	/** 
	 Gets the start day.
	*/
	public final int getStartDay()
	{
		return startDay;
	}
	public final void setStartDay(int value)
	{
		startDay = value;
	}

	/** 
	 In the month, the numeric day to attempt to start the month such as January the 10th would have a start offset of 10.
	*/
	private int startOffset;
	public final int getStartOffset()
	{
		return startOffset;
	}
	public final void setStartOffset(int value)
	{
		if (value > 31 || value <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		startOffset = value;
	}

	/** 
	 First, second, third, fourth or fifth position?
	*/
	private int startPosition = -1;
	public final int getStartPosition()
	{
		return startPosition;
	}

	public final void setStartPosition(int value)
	{
		startPosition = value;
	}


}

package com.aspose.email;

/** 
 Calendar recurrence pattern for monthly events. 
*/ 
public class MonthlyRecurrencePattern extends CalendarRecurrencePattern
{ 
	/**
	 * -1 marks startDay and startPosition as unset until the three-argument constructor or a
	 * setter changes them.
	 */
	private int startDay = -1; 
	private int startOffset = 0; 
	private int startPosition = -1; 

	/**
	 * Package-level read of startDay, the same value getStartDay() returns.
	 */
	final int startDayValue()
	{ 
		return startDay; 
	} 

	/** 
	 Initializes a new instance of the {@link MonthlyRecurrencePattern} class. 
	*/ 
	public MonthlyRecurrencePattern()
	{ 
	} 

	/**
	 Initializes a new instance of the {@link MonthlyRecurrencePattern} class.
	 @param offset The offset in days of the first meeting.
	 @param interval The interval in months between recurrences.
	*/
	public MonthlyRecurrencePattern(int offset, int interval)
	{
		this();

		// An interval of 0 is accepted; only negative values throw.
		if (interval < 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Inteval should be >= 0.");
		}

		this.startOffset = offset;
		this.interval = interval;
	}

	/** 
	 Initializes a new instance of the {@link MonthlyRecurrencePattern} class. 
	 
	 @param position The position in weeks of the first meeting.
	 @param day The day of the month of the first meeting.
	 @param interval The interval in months between recurrences.
	*/ 
	public MonthlyRecurrencePattern(int position, int day, int interval)
	{ 
		this();

		if (interval < 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Inteval should be >= 0.");
		}

		this.startPosition = position;
		this.startDay = day;
		this.interval = interval;
	}

	public int getStartDay()
	{
		return startDay;
	}

	public void setStartDay(int value)
	{
		startDay = value;
	}

	public int getStartOffset()
	{
		return this.startOffset;
	}

	public void setStartOffset(int value)
	{
		// Accepted range is 1 to 31 inclusive; any other value throws and leaves the old offset in
		// place.
		if (value > 31 || value <= 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("StartOffset should be 0< and <=31 .");
		}
		this.startOffset = value;
	}

	/** 
	 Gets the position in weeks of the first meeting. 
	*/ 
	public int getStartPosition()
	{ 
		return startPosition; 
	} 

	public void setStartPosition(int value)
	{				startPosition = value;
	}
}

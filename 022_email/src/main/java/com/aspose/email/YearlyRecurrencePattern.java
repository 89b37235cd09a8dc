package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents a recurrence pattern with a yearly frequency.

*/
public class YearlyRecurrencePattern extends RecurrencePattern
{
	/** 
	 The start day of extracted pattern.
	 
	*/
	private int startDay;
	/** 
	 The start month of extracted pattern.
	 
	*/
	private int startMonth = 0;
	/** 
	 The start offset of extracted pattern.
	 
	*/
	private int startOffset = 0;
	/** 
	 The start position of extracted pattern.
	 
	*/
	private int startPosition = -1;

	public YearlyRecurrencePattern()
	{
		startDay = -1;
	}

	/** 
	 Initializes instance with given start offset and start month.
	 
	 @param startOffset The starting offset of extracted pattern.
	 @param startMonth The starting month of extracted pattern.
	*/
	public YearlyRecurrencePattern(int startOffset, int startMonth)
	{
		this();
		this.startOffset = startOffset;
		this.startMonth = startMonth;
	}
	
	/** 
	 Initializes instance with given start day, start month and start position.
	 
	 @param startDay The starting day of extracted pattern.
	 @param startMonth The starting month of extracted pattern.
	 @param startPosition The starting position of extracted pattern.
	*/
	public YearlyRecurrencePattern(int startDay, int startMonth, int startPosition)
	{
		this();

		this.startDay = startDay;
		this.startMonth = startMonth;
		this.startPosition = startPosition;
	}

	/** 
	 Gets the start day of extracted pattern.
	 
	 @return The start day of the recurrence pattern.
	*/
	final int readStartDay()
	{
		return startDay;
	}

	/** 
	 Gets or sets the start day of extracted pattern.
	 
	 @return The start day of the recurrence pattern.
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
	 Gets or sets the start offset of extracted pattern.
	 
	 @return The start offset of the recurrence pattern.
	*/
	public final int getStartOffset()
	{
		return startOffset;
	}
	
	public final void setStartOffset(int value)
	{
		if ( value > 31 || value < 1)
		{
			throw new ArgumentException(StringDecoder.charset(new byte[]{}));
		}

		if (startPosition <= 0 && startDay <= 0)
		{
			this.startOffset = value;
		}
		else
		{
			throw new ArgumentException(StringDecoder.charset(new byte[]{}));
		}
	}

	/** 
	 Gets or sets the start position of extracted pattern.
	 
	 @return The start position of the recurrence pattern.
	*/
	public final int getStartPosition()
	{
		return startPosition;
	}
	public final void setStartPosition(int value)
	{
		this.startPosition = value;
	}

	/** 
	 Gets or sets the start month of extracted pattern.
	 
	 @return The start month of the recurrence pattern.
	*/
	public final int getStartMonth()
	{
		return startMonth;
	}
	public final void setStartMonth(int value)
	{
		startMonth = value;
	}
}

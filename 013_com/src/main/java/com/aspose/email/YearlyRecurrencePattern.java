package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Recurrence pattern for Yearly events
*/
public class YearlyRecurrencePattern extends RecurrencePattern
{
	private int startDay = -1;
	private int startMonth = 0;
	private int startOffset = 0;
	private int startPosition = -1;

	/** 
	 Create new recurrence pattern instance
	*/
	public YearlyRecurrencePattern()
	{
	}

	/** 
	 Create new recurrence pattern instance
	 @param startOffset Events offset.
	 @param startMonth Event start month.
	*/
	public YearlyRecurrencePattern(int startOffset, int startMonth)
	{
		this();
		this.startOffset = startOffset;
		this.startMonth = startMonth;
	}

	public YearlyRecurrencePattern(int startDay, int startMonth, int startPosition)
	{
		this();
		this.startDay = startDay;
		this.startMonth = startMonth;
		this.startPosition = startPosition;
	}

	final int getStartDayValue()
	{
		return startDay;
	}

	/** 
	 Event start day. The value valid only for one-time event.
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
	 Calculated start offset. This property returned calculated start event value of the start of appointment from relative year start in days.
	*/
	public final int getStartOffset()
	{
		return startOffset;
	}
	public final void setStartOffset(int value)
	{
		if (value < -31 || value > 31)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (startPosition > 0 || startDay > 0)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		startOffset = value;
	}

	public final int getStartPosition()
	{
		return startPosition;
	}
	public final void setStartPosition(int value)
	{
		startPosition = value;
	}

	public final int getStartMonth()
	{
		return startMonth;
	}
	public final void setStartMonth(int value)
	{
		startMonth = value;
	}
}

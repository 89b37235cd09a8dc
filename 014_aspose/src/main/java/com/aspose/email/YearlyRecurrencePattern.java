package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** Yearly pattern. */
public class YearlyRecurrencePattern extends RecurrencePattern
{
	// Default constructor.
	public YearlyRecurrencePattern()
	{
		startOffset = 0;
		startPosition = -1;
		startDay = -1;
	}

	/**
	 * Creates a yearly pattern that starts on the given day and position in the given month.
	 * 
	 * @param startDay The day to start on.
	 * @param startMonth The month to start on.
	 * @param startPosition The relative position of the start day.
	 */
	public YearlyRecurrencePattern(int startDay, int startMonth, int startPosition)
	{
		this();
		this.startDay = startDay;
		this.startMonth = startMonth;
		this.startPosition = startPosition;
	}

	/**
	 * Creates a yearly pattern that starts at an offset in the given month.
	 * 
	 * @param startOffset The start offset.
	 * @param startMonth The month to start on.
	 */
	public YearlyRecurrencePattern(int startOffset, int startMonth)
	{
		this();
		this.startOffset = startOffset;
		this.startMonth = startMonth;
	}

	final int startDayValue()
	{
		return startDay;
	}

	/** Gets or sets the day to start on. */
	private int startDay;
	public final int getStartDay()
	{
		return startDay;
	}
	public final void setStartDay(int value)
	{
		startDay = value;
		cachedRule = null;
	}

	/**
	 * Gets or sets the start offset.
	 * Range: -31 to 31; it can only be set while the start position and the start day are not positive.
	 */
	private int startOffset;
	public final int getStartOffset()
	{
		return startOffset;
	}
	public final void setStartOffset(int value)
	{
		if (value < -31 || value > 31)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (startPosition <= 0 && startDay <= 0)
		{
			startOffset = value;
			cachedRule = null;
		}
		else
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
	}

	/** Gets or sets the relative position of the start day. */
	private int startPosition;
	public final int getStartPosition()
	{
		return startPosition;
	}
	public final void setStartPosition(int value)
	{
		startPosition = value;
		cachedRule = null;
	}

	// The starting month.
	private int startMonth;
	public final int getStartMonth()
	{
		return startMonth;
	}
	public final void setStartMonth(int value)
	{
		startMonth = value;
		cachedRule = null;
	}
}

package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Provides schedule properties to set yearly Recurrence
 */
public class YearlyRecurrencePattern extends RecurrencePattern
{
	/** 
	 Day on which Appointment recurs
	*/
	private int startDay;
	/** 
	 Month on which Appointment recurs
	*/
	private int startMonth = DateTime.getNow().getMonth();
	/** 
	 Offset on which Appointment recurs
	*/
	private int startOffset = 0;
	/** 
	 Position on which Appointment recurs
	*/
	private int startPosition = -1;

	/** 
	 Initializes new instance of the class
	*/
	public YearlyRecurrencePattern()
	{
		this.startDay = -1;
	}

	/** 
	 Initializes new instance of the class
	 @param startOffset Offset on which Appointment recurs
	 @param startMonth Month on which Appointment recurs
	*/
	public YearlyRecurrencePattern(int startOffset, int startMonth)
	{
		this();
		this.startOffset = startOffset;
		this.startMonth = startMonth;
	}

	/** 
	 Initializes new instance of the class
	 @param startDay Day on which Appointment recurs
	 @param startMonth Month on which Appointment recurs
	 @param startPosition Position on which Appointment recurs
	*/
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
	 Gets day on which Appointment recurs
	*/
	public final int getStartDay()
	{
		return startDay;
	}
	/** 
	 Sets day on which Appointment recurs
	*/
	public final void setStartDay(int value)
	{
		startDay = value;
	}

	/** 
	 Gets Offset on which Appointment recurs
	*/
	public final int getStartOffset()
	{
		return startOffset;
	}
	/** 
	 Sets Offset on which Appointment recurs
	*/
	public final void setStartOffset(int value)
	{
		if (value > 31 || value < 1)
		{
			throw new ArgumentException(zbfb.a(new byte[]{}));
		}

		if (this.startPosition > 0 || this.startDay > 0)
		{
			throw new ArgumentException(zbfb.a(new byte[]{}));
		}

		startOffset = value;
	}

	/** 
	 Gets startPosition on which Appointment recurs
	*/
	public final int getStartPosition()
	{
		return startPosition;
	}
	/** 
	 Sets startPosition on which Appointment recurs
	*/
	public final void setStartPosition(int value)
	{
		startPosition = value;
	}

	/** 
	 Gets Month on which Appointment recurs
	*/
	public final int getStartMonth()
	{
		return startMonth;
	}
	/** 
	 Sets Month on which Appointment recurs
	*/
	public final void setStartMonth(int value)
	{
		startMonth = value;
	}
}

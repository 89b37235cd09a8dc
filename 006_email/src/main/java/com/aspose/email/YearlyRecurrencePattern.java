package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/**
* The class represents the pattern with yearly iteration.
*/
public class YearlyRecurrencePattern extends RecurrencePattern
{
	/**
	* Initializes new instance of the YearlyRecurrencePattern class
	*/
	public YearlyRecurrencePattern()
	{
		this.startMonth = DateTime.getNow().getMonth();
		this.startOffset = 0;
		this.startPosition = -1;
		this.startDay = -1;
	}

	/**
	* Initializes new instance of YearlyRecurrencePattern class
	* @param iday Specifies a day in month of the start.
	* @param imonth Month of the start
	*/
	public YearlyRecurrencePattern(int iday, int imonth)
	{
		this();
		this.startOffset = iday;
		this.startMonth = imonth;
	}

	/**
	* Initializes new instance of YearlyRecurrencePattern class
	* @param day Index of the day in a month of
	* @param month Month of the start
	* @param position Index of the week range of
	*/
	public YearlyRecurrencePattern(int day, int month, int position)
	{
		this();
		this.startDay = day;
		this.startMonth = month;
		this.startPosition = position;
	}

	final int getStartDayValue()
	{
		return this.startDay;
	}

	/**
	* Index of the day in a month of
	*/
	public final int getStartDay()
	{
		return this.startDay;
	}

	public final void setStartDay(int value)
	{
		this.startDay = value;
	}

	/**
	* Date of the recurrence pattern start.
	*/
	public final int getStartOffset()
	{
		return this.startOffset;
	}

	public final void setStartOffset(int value)
	{
		if (value <= 31 && value > 0) {
			if (this.startPosition > 0 || this.startDay > 0)
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			}
			this.startOffset = value;
		}
		else
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	* Index of the week range of
	*/
	public final int getStartPosition()
	{
		return this.startPosition;
	}

	public final void setStartPosition(int value)
	{
		this.startPosition = value;
	}

	/**
	* Month of the start
	*/
	public final int getStartMonth()
	{
		return this.startMonth;
	}

	public final void setStartMonth(int value)
	{
		this.startMonth = value;
	}

	private int startDay;

	private int startMonth;

	private int startOffset;

	private int startPosition;
}

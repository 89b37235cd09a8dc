package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** Represents a monthly recurrence pattern for recurring appointments.
 */
public class MonthlyRecurrencePattern extends RecurrencePattern
{
	int startDay;
	
	final int readStartDay()
	{
		return startDay;
	}

	/** Initializes a new instance of the MonthlyRecurrencePattern class.
	*/
	public MonthlyRecurrencePattern()
	{
		this.startOffset = 0;
		this.startPosition = -1;
		this.startDay = -1;
	}

	/** Initializes a new instance of the MonthlyRecurrencePattern class that
	 repeats a specified offset from the start of every nth month.
	 @param startOffset The offset from the start of each month that
	 the appointment occurs.
	 @param interval A nonnegative number of months between occurrences
	 of the appointment.
	 @exception ArgumentException Invalid interval number was set.
	*/
	public MonthlyRecurrencePattern(int startOffset, int interval)
	{
		this();
		if (interval < 0) 
		{
			throw new ArgumentException(zbpb.a(new byte[]{}));
		}

		this.startOffset = startOffset;
		this.interval = interval;

	}

	/**	Initializes a new instance of the MonthlyRecurrencePattern class that
	 repeats on a specified day of every nth month.
	 @param startDay The day of the month at which the recurring
	 appointment occurs.
	 @param startPosition The occurrence of the specified in which
	 the appointment occurs.
	 @param interval A nonnegative number of months between occurrences
	 of the appointment.
	 @exception ArgumentException Invalid interval number was set.
	*/
	public MonthlyRecurrencePattern(int startPosition, int startDay, int interval)
	{
		this();
		if (interval < 0) 
		{
			throw new ArgumentException(zbpb.a(new byte[]{}));
		}
		this.startPosition = startPosition;
		this.startDay = startDay;
		this.interval = interval;
	}

	/**
	 Gets the day of month on which the appointment occurs, if StartPosition is
	 not set
	 @return The day of month on which the appointment occurs, if StartPosition
	 is not set
	*/
	public final int getStartDay() {
		return startDay;
	}

	/**
	 Sets the day of month on which the appointment occurs, if StartPosition is
	 not set
	 @param value The day of month on which the appointment occurs, if StartPosition
	 is not set
	*/
	public final void setStartDay(int value) {
		startDay = value;
	}

	private int startOffset;
	/**
	 * Gets the offset from the start of each month that the appointment occurs.
	 */
	public final int getStartOffset() {
		return startOffset;
	}
	/**
	 * Sets the offset from the start of each month that the appointment occurs.
	 */
	public final void setStartOffset(int value) {
		if (value < -31 || value > 31) throw new ArgumentException(zbpb.a(new byte[]{}));
		startOffset = value;
	}

	private int startPosition;
	/**
	 Gets the occurrence of the StartDay in which the appointment occurs (0 has
	 no meaning).
	 @return The occurrence of the StartDay in which the appointment occurs (0
	 has no meaning).
	 @see #getStartDay()
	*/
	public final int getStartPosition() {
		return startPosition;
	}

	/**
	 Sets the occurrence of the StartDay in which the appointment occurs (0 has
	 no meaning).
	 @param value The occurrence of the StartDay in which the appointment occurs (0
	 has no meaning).
	 @see #getStartDay()
	*/
	public final void setStartPosition(int value) {
		startPosition = value;
	}
}

package com.aspose.email;

import com.aspose.email.system.DateTime;

/** Weekly recurrence pattern. */
public class WeeklyRecurrencePattern extends RecurrencePattern
{
	/**
	 * Creates a weekly recurrence pattern that ends on the specified date.
	 * 
	 * @param endDate The end of the recurrence.
	 */
	public WeeklyRecurrencePattern(java.util.Date endDate)
	{
		this(DateTime.fromJava(endDate));
	}

	/**
	 * Creates a weekly recurrence pattern that ends on the specified date.
	 * 
	 * @param endDate The end of the recurrence.
	 */
	WeeklyRecurrencePattern(DateTime endDate)
	{
		super(endDate.Clone());
	}

	/**
	 * Creates a weekly recurrence that ends after the specified number of occurrences.
	 * 
	 * @param occurs The number of occurrences.
	 */
	public WeeklyRecurrencePattern(int occurs)
	{
		super(occurs);
	}

	/**
	 * Creates a weekly recurrence pattern that repeats at the specified interval and ends on the specified date.
	 * 
	 * @param endDate The end of the recurrence.
	 * @param interval The number of units between event occurrences.
	 */
	public WeeklyRecurrencePattern(java.util.Date endDate, int interval)
	{
		this(DateTime.fromJava(endDate), interval);
	}

	/**
	 * Creates a weekly recurrence pattern that repeats at the specified interval and ends on the specified date.
	 * 
	 * @param endDate The end of the recurrence.
	 * @param interval The number of units between event occurrences.
	 */
	WeeklyRecurrencePattern(DateTime endDate, int interval)
	{
		super(endDate.Clone(), interval);
	}

	/**
	 * Creates a weekly recurrence pattern that repeats at the specified interval and continues for a specific number of occurrences.
	 * 
	 * @param occurs The number of occurrences.
	 * @param interval The number of units between event occurrences.
	 */
	public WeeklyRecurrencePattern(int occurs, int interval)
	{
		super(occurs, interval);
	}

	WeeklyRecurrencePattern()
	{

	}

	/** Gets or sets the days of the week on which the recurrence starts. */
	private int[] startDays;
	public final int[] getStartDays()
	{
		return startDays;
	}
	public final void setStartDays(int[] value)
	{
		startDays = value;
		cachedRule = null;
	}

}

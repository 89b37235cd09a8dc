package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 Represents an appointment recurrence pattern which occurs daily.
*/
public class DailyRecurrencePattern extends CalendarRecurrencePattern
{
	private int interval2 = 1;

	/**
	 Instantiates a DailyRecurrencePattern object with infinite recurrency.

	 @param startDate The starting date of the pattern.
	*/
	public DailyRecurrencePattern(java.util.Date startDate)
	{
		this(DateTime.fromJava(startDate));
	}

	/**
	 Instantiates a DailyRecurrencePattern object with infinite daily recurrency.

	 @param startDate The starting date of the pattern.
	*/
	DailyRecurrencePattern(DateTime startDate)
	{
		super(DateTime.toJava(startDate));
	}

	/**
	 Instantiates a DailyRecurrencePattern object with a daily recurrency ending after occurrances number.

	 @param occurrences The number of occurances for this pattern.
	*/
	public DailyRecurrencePattern(int occurrences)
	{
		super(occurrences);
	}

	/**
	 Instantiates a DailyRecurrencePattern object with recurrency ending after occurrances number.

	 @param startDate The starting date of the pattern.
	 @param occurrences The number of occurances for this pattern.
	*/
	public DailyRecurrencePattern(java.util.Date startDate, int occurrences)
	{
		this(DateTime.fromJava(startDate), occurrences);
	}

	/**
	 Instantiates a DailyRecurrencePattern object with recurrency ending after occurrances number.

	 @param startDate The starting date of the pattern.
	 @param occurrences The number of occurances for this pattern.
	*/
	DailyRecurrencePattern(DateTime startDate, int occurrences)
	{
		super(DateTime.toJava(startDate), occurrences);
		if (occurrences < 0)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 Instantiates a DailyRecurrencePattern object.

	 @param occurrences The first pattern value.
	 @param interval2 The second pattern value; it can't be negative.
	*/
	public DailyRecurrencePattern(int occurrences, int interval2)
	{
		super(occurrences, interval2);
		if (interval2 < 0)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	DailyRecurrencePattern()
	{ }

}

package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents monthly recurrence pattern to specify events
*/
public class MonthlyRecurrencePattern extends CalendarRecurrencePattern
{
	/** 
	 Gets the day of the month on which the event recurs. For example, if the event recurs on the 15th of every month, StartDay = 15.
	*/
	private int startDay;
	/** 
	 In case of monthly recurrence pattern, StartOffset is used to specify the day of the month on which the event recurs.
	 
	 @see MonthlyRecurrencePattern#getStartDay()
	*/
	private int startOffset;
	/** 
	 In case of monthly recurrence pattern, StartPosition is used to specify period of event and StartDay property is used to specify day in that class.
	 StartPosition can be any value from 1 to 5.
	 
	 @see MonthlyRecurrencePattern#getStartDay()
	*/
	private int startPosition = -1;

	/** 
	 Constructor for monthly recurrence. Specifies monthly recurrence pattern with the information passed to the parameters. 
	 The general case of monthly recurrence is enough to be specified using values of StartPosition and StartDay properties.
	 However, user of this constructor can use case by case specification with specific or other complicated recurrence kinds of events, which go beyond the general case.
	*/
	public MonthlyRecurrencePattern()
	{
		this.startDay = -1;
		this.startOffset = 0;
	}

	/** 
	 Constructor for monthly recurrence. Specifies monthly recurrence pattern with the information passed to the parameters. 
	 Interval parameter is used to specify monthly periodicity of events.
	 Parameter can take values such as 1 for every month, 3 for every three months recurrence and so on.
	 
	 @param startOffset The day of the month which event recurs.
	 @param interval The periodicity of events.
	*/
	public MonthlyRecurrencePattern(int startOffset, int interval)
	{
		this();
		if (interval < 0)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}
		this.startOffset = startOffset;
		this.interval = interval;
	}

	/** 
	 Constructor for monthly recurrence. Specifies monthly recurrence pattern with the information passed to the parameters. 
	 Interval parameter is used to specify monthly periodicity of events.
	 Parameter can take values such as 1 for every month, 3 for every three months recurrence and so on.
	 
	 @param startPosition The part of the month, in which the event recurs.
	 @param startDay The day of the month which event recurs.
	 @param interval The periodicity of events.
	*/
	public MonthlyRecurrencePattern(int startPosition, int startDay, int interval)
	{
		this();
		if (interval < 0)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}
		this.startPosition = startPosition;
		this.startDay = startDay;
		this.interval = interval;
	}

	final int readStartDay()
	{
		return startDay;
	}

	/** 
	 Gets the day of the month on which the event recurs.
	 
	 @see #getStartPosition()
	*/
	public final int getStartDay()
	{
		return startDay;
	}

	/** 
	 Sets the day of the month on which the event recurs.
	 
	 @see #setStartPosition(int)
	*/
	public final void setStartDay(int value)
	{
		startDay = value;
	}

	/** 
	 Get the day of the month on which the event recurs.
	*/
	public final int getStartOffset()
	{
		return startOffset;
	}

	/** 
	 Set the day of the month on which the event recurs.
	 The value should be between 1 and 31.
	*/
	public final void setStartOffset(int value)
	{
		if (value > 31 || value < 1)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}
		startOffset = value;
	}

	/** 
	 StartPosition is used to specify period of event and StartDay property is used to specify day in that class.
	 
	 @see #getStartDay()
	*/
	public final int getStartPosition()
	{
		return startPosition;
	}

	/** 
	 StartPosition is used to specify period of event and StartDay property is used to specify day in that class.
	 
	 @see #setStartDay(int)
	*/
	public final void setStartPosition(int value)
	{
		startPosition = value;
	}
}

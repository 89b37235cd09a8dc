package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
Class representing  mapi calendar recurrence pattern
*/
public abstract class MapiCalendarRecurrencePattern 
{
	private DateTime startTime = new DateTime();;

	private DateTime endTime = new DateTime();;

	private int frequency;

	private int patternType;

	private int calendarType;

	private int endType;

	private long occurrenceCount;

	private int weekStartDay;
	
	private final IGenericList<MapiCalendarExceptionInfo> exceptions = new List<MapiCalendarExceptionInfo>();


	private final IGenericList<DateTime> deletedInstances = new List<DateTime>();


	private final IGenericList<DateTime> modifiedInstances = new List<DateTime>();


	private boolean slidingFlag;

	private MapiCalendarTimeZone timeZone;
	
	
	// For Internal Use Only
	void setTimeZone(MapiCalendarTimeZone value)
	{
		timeZone = value;
	}

	final java.util.Date toDate(DateTime dateTime)
	{
		DateTime result = dateTime.Clone();

		if(timeZone != null)
		{
			result = timeZone.toLocalTime(result);
		}
		return DateTimeConverter.toJavaDate(result);
	}

	abstract int getInterval();

	/** Get or set the start date. */
	public final java.util.Date getStartDate()
	{
		return toDate(getStartTime());
	}

	// For Internal Use Only
	DateTime getStartTime()
	{
		return startTime;
	}

	public final void setStartDate(java.util.Date value)
	{
		setStartTime(DateTimeConverter.fromJavaDate(value));
	}

	// For Internal Use Only
	void setStartTime(DateTime value)
	{
		value.CloneTo(startTime);
	}

	/** Get or set the end date. */
	public final java.util.Date getEndDate()
	{
		return toDate(getEndTime());
	}

	// For Internal Use Only
	DateTime getEndTime()
	{
		return endTime;
	}

	public final void setEndDate(java.util.Date value)
	{
		setEndTime(DateTimeConverter.fromJavaDate(value));
	}

	// For Internal Use Only
	void setEndTime(DateTime value)
	{
		value.CloneTo(endTime);
	}

	/** Get or set the interval */
	public abstract long getPeriod();
	/** Get or set the interval */
	public abstract void setPeriod(long value);

	/** Gets the recurrence frequency. */
	public int getFrequency()
	{
		return frequency;
	}
	protected final void setFrequency(int value)
	{
		frequency = value;
	}

	
	/** Gets or sets the start of the customary week for work week.  */
	public final int getWeekStartDay()
	{
		return weekStartDay;
	}
	public final void setWeekStartDay(int value)
	{
		weekStartDay = value;
	}
	
	
	public final long getOccurrenceCount()
	{
		return occurrenceCount;
	}
	public final void setOccurrenceCount(long value)
	{
		occurrenceCount = value;
	}
	

	/** 
	 Returns the recurrence pattern type.
	*/
	public final int getPatternType()
	{
		return patternType;
	}
	
	public final void setPatternType(int value)
    {
		patternType = value;
    }

	/** 
	 Calendar type of the recurrence.
	*/
	public final int getCalendarType()
	{
		return calendarType;
	}

	public final void setCalendarType(int value)
	{
        calendarType = value;
	}

	/** 
	 End type of the recurrence.
	*/
	public final int getEndType()
	{            
		return endType;
	}
	public final void setEndType(int value)
	{
		endType = value;
	}

	/** 	
	 Gets or sets the sliding flag of the recurrence.
	<br>Default value of this property is <code>false</code>.</br>
	*/
	public final boolean getSlidingFlag()
	{
		return slidingFlag;
	}

	public final void setSlidingFlag(boolean value)
	{
		slidingFlag = value;
    }

	/** 
	 Gets the list of exceptions of recurrence.
	*/
	public final IGenericList<MapiCalendarExceptionInfo> getExceptions()
	{
		return exceptions;
	}
	/** Gets the list of date-time when instances were deleted. */
	public IGenericList<java.util.Date> getDeletedInstanceDates()
	{
		return new DateTimeListWrapper(deletedInstances);
	}

	IGenericList<DateTime> getDeletedInstances()
		{
			return deletedInstances;
		}

	/** Gets the list of date-time when instances were modified. */
	public IGenericList<java.util.Date> getModifiedInstanceDates()
		{
			return new DateTimeListWrapper(modifiedInstances);
		}
	
	IGenericList<DateTime> getModifiedInstances()
		{
			return modifiedInstances;
		}

	// For Internal Use Only
	abstract void write(com.aspose.email.internal.io.BinaryReader os);
	
	// For Internal Use Only
	abstract NativeRecurrencePattern toNative();
	
}

package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;

/** 
 Represents base class for recurrence patterns.
 
*/
public abstract class MapiCalendarRecurrencePattern
{
	/** 
	 The date on which the recurrence starts.
	 
	*/
	private DateTime startDate = new DateTime();
	/** 
	 The date on which the recurrence ends.
	 
	*/
	private DateTime endDate = new DateTime();
	/** 
	 The frequency of the recurrence.
	 
*/
	private int frequency;
	/** 
	 The recurrence pattern type.
	 
	*/
	private int patternType;
	/** 
	 The calendar type of the recurrence.
	 
	*/
	private int calendarType;
	/** 
	 The end type of the recurrence(end by a date, end after x occurrences, etc) .
	 
	*/
	private int endType;
	/** 
	 Number of occurrences in the recurrence.
	 
	*/
	private long occurrenceCount;
	/** 
	 The day of the week the recurrence starts on.
	 
	*/
	private int weekStartDay;
	/** 
	 A list of exceptions to the recurrence(i.e. modifications to a leaf or deleted leaves).
	 
	*/
	private final IGenericList<MapiCalendarExceptionInfo> exceptions = new List<MapiCalendarExceptionInfo>();
	/** 
	 A list containing the dates of instances that were deleted.
	 
	*/
	private final IGenericList<DateTime> deletedInstanceDates = new List<DateTime>();
	/** 
	 A list containing the dates of instances that were modified.
	 
	*/
	private final IGenericList<DateTime> modifiedInstanceDates = new List<DateTime>();
	/** 
	 Is a sliding recurrence? (Leaf start time is anchored to completion date of previous leaf)
	 
	*/
	private boolean slidingFlag;
	/** 
	 Represents <see cref="T:com.aspose.email.MapiCalendarTimeZone" /> associated with current recurrence pattern.
	 
	*/
	private MapiCalendarTimeZone timeZone;

	/** 
	 Associatess current RecurrencePattern with a specified timezone.
	 
*/
	void setTimeZone(MapiCalendarTimeZone value)
	{
		timeZone = value;
	}

	/** 
	 Converts DateTime to java.util.Date taking to account <see cref="setTimeZone" />
	 
	*/
	final Date ToDate(DateTime dateTime)
	{
		// if timezone set - perform corresponding time zone conversion
		DateTime newDate = dateTime.Clone();
		if (null != timeZone)
		{
			newDate = timeZone.toUniversalTime(newDate);
		}
		// return date obtained from corresponding datetime converter
		return JavaDateConverter.toJavaDate(newDate);
	}

	abstract int getPatternKind();

	/** 
	 Gets the start date of the recurrence.
	 
*/
	public final Date getStartDate()
	{
		return ToDate(getStartDateTime());
	}
	DateTime getStartDateTime()
	{
		return startDate;
	}
	public final void setStartDate(Date value)
	{
		setStartDateTime(JavaDateConverter.fromJavaDate(value));
	}
	void setStartDateTime(DateTime value)
	{
		value.CloneTo(startDate);
	}

	/** 
	 Gets the end date of the recurrence. When the series ends
	 
*/
	public final Date getEndDate()
	{
		return ToDate(getEndDateTime());
	}
	DateTime getEndDateTime()
	{
		return endDate;
	}
	public final void setEndDate(Date value)
	{
		setEndDateTime(JavaDateConverter.fromJavaDate(value));
	}
	void setEndDateTime(DateTime value)
	{
		value.CloneTo(endDate);
	}

	/** 
	 Gets or sets the period of the recurrence. The meaning of the value depends on the pattern type.
	 
*/
	public abstract long getPeriod();

	public abstract void setPeriod(long value);

	/** 
	 Gets the frequency of the recurrence. How often it recurs
	 
*/
	public int getFrequency()
	{
		return frequency;
	}
	protected final void setFrequency(int value)
	{
		frequency = value;
	}

	/** 
	 Gets or sets the day of the week the recurrence starts on.
	 
*/
	public final int getWeekStartDay()
	{
		return weekStartDay;
	}
	public final void setWeekStartDay(int value)
	{
		weekStartDay = value;
	}

	/** 
	 Gets the number of repetitions of a recurrence pattern.
	 
*/
	public final long getOccurrenceCount()
	{
		return occurrenceCount;
	}
	public final void setOccurrenceCount(long value)
	{
		occurrenceCount = value;
	}

	/** 
	 Gets or sets the recurrence pattern type, corresponding to values of both <see cref="frequency" /> and <see cref="period" /> properties
	 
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
	 Gets or sets the calendar type to be used for the recurrence.
	 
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
	 Gets or sets the type of ending for the recurrence, i.e a certain number of occurrences, a certain end date, or never ending
	 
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
	 Indicates whether the leaf start time is anchored to completion date of previous leaf.
	 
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
	 Gets an IList<T> list of <see cref="MapiCalendarExceptionInfo" /> for the recurrence.
	 
*/
	public final IGenericList<MapiCalendarExceptionInfo> getExceptions()
	{
		return exceptions;
	}

	/** 
	 Gets a list of Date containing dates of instances deleted from the recurrence.
	 
*/
	public IGenericList<Date> getDeletedInstanceDates()
	{
		return new DateTimeListWrapper(deletedInstanceDates);
	}
	IGenericList<DateTime> getDeletedInstanceDateTimes()
	{
		return deletedInstanceDates;
	}

	/** 
	 Gets a list of Date containing dates of instances modified from the recurrence.
	 
*/
	public IGenericList<Date> getModifiedInstanceDates()
	{
		return new DateTimeListWrapper(modifiedInstanceDates);
	}
	IGenericList<DateTime> getModifiedInstanceDateTimes()
	{
		return modifiedInstanceDates;
	}

	abstract void applyTo(BinaryReader reader);

	abstract MimeHeaderValue toRecord();
}

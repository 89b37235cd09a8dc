package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents the pattern of the MAPI calendar object that occurs repeatedly
*/
public abstract class MapiCalendarRecurrencePattern
{
	private DateTime startTime = new DateTime();
	private DateTime endTime = new DateTime();
	private int privateFrequency;

	/** 
	 Gets frequency of repetition.
	*/
	public int getFrequency()
	{
		return privateFrequency;
	}

	protected final void setFrequency(int value)
	{
		privateFrequency = value;
	}

	private int privateWeekStartDay;

	/** 
	 Gets WeekStartDay of repeated object.
	*/
	public final int getWeekStartDay()
	{
		return privateWeekStartDay;
	}

	public final void setWeekStartDay(int value)
	{
		privateWeekStartDay = value;
	}

	private long privateOccurrenceCount;

	/** 
	 Gets OccurrenceCount of repeated object
	*/
	public final long getOccurrenceCount()
	{
		return privateOccurrenceCount;
	}

	public final void setOccurrenceCount(long value)
	{
		privateOccurrenceCount = value;
	}

	private int privatePatternType;

	/** 
	 Gets PatternType of repeated object
	*/
	public final int getPatternType()
	{
		return privatePatternType;
	}

	public final void setPatternType(int value)
	{
		privatePatternType = value;
	}

	private int privateCalendarType;

	/** 
	 Gets CalendarType of repeated object
	*/
	public final int getCalendarType()
	{
		return privateCalendarType;
	}

	public final void setCalendarType(int value)
	{
		privateCalendarType = value;
	}

	private int privateEndType;

	/** 
	 Gets EndType of repeated object
	*/
	public final int getEndType()
	{
		return privateEndType;
	}

	public final void setEndType(int value)
	{
		privateEndType = value;
	}

	abstract int getRecurrenceKind();

	abstract RecurrencePatternData toRecurrenceData();

	private boolean privateSlidingFlag;

	/** 
	 A boolean flag that, when set, indicates the recurrence is rescheduled with respect to an existing modified instance
	 of the recurrence.
	*/
	public final boolean getSlidingFlag()
	{
		return privateSlidingFlag;
	}

	public final void setSlidingFlag(boolean value)
	{
		privateSlidingFlag = value;
	}

	private final IGenericList<MapiCalendarExceptionInfo> privateExceptions = new List<MapiCalendarExceptionInfo>();

	/** 
	 Gets Exceptions of the repeating objects 
	*/
	public final IGenericList<MapiCalendarExceptionInfo> getExceptions()
	{
		return privateExceptions;
	}

	/** 
	 Gets StartDate of the repeating objects
	*/
	public final java.util.Date getStartDate()
	{
		return DateTime.toJava(getStartTime());
	}

	DateTime getStartTime()
	{
		return startTime;
	}

	/** 
	 Sets StartDate of the repeating objects
	*/
	public final void setStartDate(java.util.Date value)
	{
		setStartTime(DateTime.fromJava(value));
	}

	void setStartTime(DateTime value)
	{
		value.CloneTo(startTime);
	}

	/** 
	 Gets EndDate of the repeating objects
	*/
	public final java.util.Date getEndDate()
	{
		return DateTime.toJava(getEndTime());
	}

	DateTime getEndTime()
	{
		return endTime;
	}

	/** 
	 Sets EndDate of the repeating objects
	*/
	public final void setEndDate(java.util.Date value)
	{
		setEndTime(DateTime.fromJava(value));
	}

	void setEndTime(DateTime value)
	{
		value.CloneTo(endTime);
	}

	public abstract long getPeriod();
	public abstract void setPeriod(long value);

	abstract void readFrom(com.aspose.email.internal.io.BinaryReader reader);

	/** 
	 Represents a collection of DateTime values that specify deleted instance dates.
	*/
	private final IGenericList<DateTime> privateDeletedInstanceDates = new List<DateTime>();

	public IGenericList<java.util.Date> getDeletedInstanceDates()
	{
		return new DateTimeListWrapper(privateDeletedInstanceDates);
	}

	IGenericList<DateTime> getDeletedInstanceDateList()
	{
		return privateDeletedInstanceDates;
	}

	/** 
	 Represents a collection of DateTime values that specify modified instance dates.
	*/
	private final IGenericList<DateTime> privateModifiedInstanceDates = new List<DateTime>();

	public IGenericList<java.util.Date> getModifiedInstanceDates()
	{
		return new DateTimeListWrapper(privateModifiedInstanceDates);
	}

	IGenericList<DateTime> getModifiedInstanceDateList()
	{
		return privateModifiedInstanceDates;
	}
}

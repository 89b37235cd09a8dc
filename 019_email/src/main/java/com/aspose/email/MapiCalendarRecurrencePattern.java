package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;

/**
 * Represents recurrence tab from appointment.
*/
public abstract class MapiCalendarRecurrencePattern
{
	/**
	 * Start date and time of a recurring event.
	*/
	private DateTime startDateTime = new DateTime();
	/**
	 * End date and time of a recurring event.
	*/
	private DateTime endDateTime = new DateTime();
	/**
	 * The frequency of the recurring event.
	*/
	private int frequency;
	/**
	 * The pattern type of the recurring event.
	*/
	private int patternType;
	/**
	 * The type of calendar in which recurring event should be accepted.
	*/
	private int calendarType;
	/**
	 * A value that represents the end type of the recurring event.
	*/
	private int endType;
	/**
	 * Total number of occurrences.
	*/
	private long occurrenceCount;
	/**
	 * A value that represents which day is marked as the first day of the week.
	*/
	private int weekStartDay;
	/**
	 * List of recurrence exceptions.
	*/
	private final IGenericList<MapiCalendarExceptionInfo> exceptions = new List<MapiCalendarExceptionInfo>();
	/**
	 * The deleted instance dates.
	*/
	private final IGenericList<DateTime> deletedInstanceDates = new List<DateTime>();
	/**
	 * The modified instance dates.
	*/
	private final IGenericList<DateTime> modifiedInstanceDates = new List<DateTime>();
	/**
	 * Whether the recurring event is regenerating.
	*/
	private boolean slidingFlag;

	private MapiCalendarTimeZone timeZone;

	void setTimeZone(MapiCalendarTimeZone value)
	{
		this.timeZone = value;
	}

	/**
	 * Converts the value to a Date, applying the time zone if one is set.
	 * @param value The value.
	 * @return The date.
	*/
	final Date convertToDate(DateTime value)
	{
		DateTime d = value.Clone(); // copy so that the referenced value is not changed
		if (this.timeZone != null)
		{
			d = this.timeZone.convertFromUtc(d);
		}

		return JavaDateConverter.toJavaDate(d);
	}

	/**
	 * Gets the recurrence data type code.
	 * @return The type code.
	*/
	abstract int getTypeCode();

	/**
	 * Gets or sets the start date/time of the recurrence.
	 * @return The start date/time.
	*/
	public final Date getStartDate()
	{
		return convertToDate(this.getStartDateTime());
	}

	/**
	 * Gets start DateTime
	 * @return The start DateTime.
	*/
	DateTime getStartDateTime()
	{
		return startDateTime;
	}

	public final void setStartDate(Date value)
	{
		this.setStartDateTime(JavaDateConverter.fromJavaDate(value));
	}

	/**
	 * Sets start DateTime value.
	 * @param value The Date value.
	*/
	void setStartDateTime(DateTime value)
	{
		value.CloneTo(this.startDateTime);
	}

	/**
	 * Gets or sets the end date of the recurrence.
	 * @return The end date.
	*/
	public final Date getEndDate()
	{
		return convertToDate(this.getEndDateTime());
	}

	/**
	 * Gets the end DateTime
	 * @return The end DateTime.
	*/
	DateTime getEndDateTime()
	{
		return endDateTime;
	}

	public final void setEndDate(Date value)
	{
		this.setEndDateTime(JavaDateConverter.fromJavaDate(value));
	}

	/**
	 * Sets the end DateTime value.
	 * @param value The end date value.
	*/
	void setEndDateTime(DateTime value)
	{
		value.CloneTo(this.endDateTime);
	}

	/**
	 * Gets the recurrence period.
	*/
	public abstract long getPeriod();

	public abstract void setPeriod(long value);

	/**
	 * Gets the frequency of the recurrence pattern.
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
	 * Gets the day the week starts on.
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
	 * Gets the total number of occurrences.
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
	 * Gets the pattern type.
	 * See MapiCalendarRecurrencePatternType for possible values.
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
	 * Gets the calendar type.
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
	 * Gets the end type for the recurrence.
	 * See MapiCalendarRecurrenceEndType for possible values.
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
	 * Gets a value indicating whether this recurrence is regenerating.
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
	 * Gets a collection of recurrence exceptions associated with the recurrence.
	*/
	public final IGenericList<MapiCalendarExceptionInfo> getExceptions()
	{
		return exceptions;
	}

	/**
	 * Gets a collection of dates that have been deleted from the recurrence pattern.
	*/
	public IGenericList<Date> getDeletedInstanceDates()
	{
		return new DateTimeListWrapper(deletedInstanceDates);
	}

	/**
	 * Gets a collection of dates that have been deleted from the recurrence pattern.
	 * The information is shown in date and time format.
	*/
	IGenericList<DateTime> getDeletedInstanceDateTimes()
	{
		return deletedInstanceDates;
	}

	/**
	 * Gets a collection of dates that have been changed or modified from the recurrence pattern.
	*/
	public IGenericList<Date> getModifiedInstanceDates()
	{
		return new DateTimeListWrapper(modifiedInstanceDates);
	}

	/**
	 * Gets a collection of dates that have been changed or modified from the recurrence pattern.
	 * The information is shown in date and time format.
	*/
	IGenericList<DateTime> getModifiedInstanceDateTimes()
	{
		return modifiedInstanceDates;
	}

	/**
	 * Reads the recurrence information.
	 * @param reader The reader to read from.
	*/
	abstract void readFrom(BinaryReader reader);

	/**
	 * Convert the settings of this recurrence pattern to an object that represents the
	 * recurrence structure.
	 * @return The recurrence structure.
	*/
	abstract RecurrenceRule2 toRecurrenceStructure();
}

/*
 * Holds the state shared by every recurrence pattern: start and end dates, frequency, week start
 * day, occurrence count, type codes, end type, sliding flag, exception details, and deleted and
 * modified instance dates. Dates are stored as DateTime values and converted to and from
 * java.util.Date on each public get and set. Subclasses supply the recurrence kind, the period, a
 * readFields step that loads their own fields from a BinaryReader, and createRule, which builds a
 * CalendarRecurrenceRule from the pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;

public abstract class MapiCalendarRecurrencePattern
{
	abstract int getRecurrenceKind();
	
	/**
	 * These instances are created once and never reassigned; the package setters write into them
	 * through CloneTo, and the package getters return the stored instances.
	 */
	private DateTime startTime = new DateTime();
	private DateTime endTime = new DateTime();
	
	/**
	 * The Date getter and setter convert on every call, so the public Date view and the package
	 * DateTime view read and write the same field.
	 */
	public final Date getStartDate()
	{
		return DateTime.toJava(getStartDateTime());
	}
	DateTime getStartDateTime() { return startTime; }
	
	public final void setStartDate(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}
	void setStartDateTime(DateTime value) { value.CloneTo(startTime); }
	
	public final Date getEndDate()
	{
		return DateTime.toJava(getEndDateTime());
	}
	DateTime getEndDateTime() { return endTime; }
	
	public final void setEndDate(Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}
	void setEndDateTime(DateTime value) { value.CloneTo(endTime); }
	
	public abstract long getPeriod();
	public abstract void setPeriod(long value);
	
	private int frequency;
	public int getFrequency() { return frequency; }
	/**
	 * Frequency can be read by anyone but set only from a subclass or from this package, unlike
	 * the other fields here.
	 */
	protected final void setFrequency(int value) { frequency = value; }
	
	private int weekStartDay;
	public final int getWeekStartDay() { return weekStartDay; }
	public final void setWeekStartDay(int value) { weekStartDay = value; }
	
	private long occurrenceCount;
	public final long getOccurrenceCount() { return occurrenceCount; }
	public final void setOccurrenceCount(long value) { occurrenceCount = value; }
	
	private int patternType;
	public final int getPatternType() { return patternType; }
	public final void setPatternType(int value) { patternType = value; }
	
	private int calendarType;
	public final int getCalendarType() { return calendarType; }
	public final void setCalendarType(int value) { calendarType = value; }
	
	private int endType;
	public final int getEndType() { return endType; }
	public final void setEndType(int value) { endType = value; }
	
	private boolean slidingFlag;
	public final boolean getSlidingFlag() { return slidingFlag; }
	public final void setSlidingFlag(boolean value) { slidingFlag = value; }
	
	/**
	 * The list is final and returned directly, so callers add or remove exceptions on this one
	 * instance.
	 */
	private final IGenericList<MapiCalendarExceptionInfo> exceptions = new List<MapiCalendarExceptionInfo>();
	public final IGenericList<MapiCalendarExceptionInfo> getExceptions() { return exceptions; }
	
	private final IGenericList<DateTime> deletedInstances = new List<DateTime>();
	/**
	 * Each call wraps the stored DateTime list in a new DateTimeListWrapper to present it as Date
	 * values; the package getter below returns the underlying list itself.
	 */
	public IGenericList<Date> getDeletedInstanceDates() { return new DateTimeListWrapper(deletedInstances); }
	IGenericList<DateTime> getDeletedInstanceDateTimes() { return deletedInstances; }
	private final IGenericList<DateTime> modifiedInstances = new List<DateTime>();
	public IGenericList<Date> getModifiedInstanceDates() { return new DateTimeListWrapper(modifiedInstances); }
	IGenericList<DateTime> getModifiedInstanceDateTimes() { return modifiedInstances; }
	
	abstract CalendarRecurrenceRule createRule();
	
	abstract void readFields(BinaryReader reader);
}

package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents a base class for recurrence patterns.
*/
public abstract class MapiCalendarRecurrencePattern
{
	/**
	 * Raw stored value whose unit each subclass defines: minutes for daily patterns, months for
	 * monthly ones.
	 */
	protected long period;
	private int frequency;
	private int patternType;
	private int calendarType;
	private int endType;
	private long occurrenceCount;
	private int weekStartDay;
	private java.util.Date endDate;
	/**
	 * Never null. EventRecurrence fills each entry's appointment by index, in attachment order.
	 */
	private IGenericList<CalendarRecord> exceptions = new List<CalendarRecord>();

	/** 
	 Gets the period between which the frequency property occurs.
	 For example, if Frequency property is MapiCalendarRecurrenceFrequency.Monthly and Period property is 1,
	 Then the recurrence pattern occurs every 1 month. If Period property is 3, Then the recurrence pattern occurs every 3 months.
	*/
	public abstract long getPeriod();
	/**
	 * Subclasses may scale the value; daily stores days times 1440.
	 */
	public abstract void setPeriod(long value);
	
	/** 
	 Gets the frequency that the recurrence pattern applies. The calculated value depends on the Period property.
	 
	*/
	public int getFrequency()
	{
		return frequency;
	}
	
	/**
	 * Called by subclass constructors. The monthly patterns override getFrequency, so this field
	 * is not read for them.
	 */
	protected void setFrequency(int value)
	{
		frequency = value;
	}
	
	/** 
	 Gets or sets a value that represents the first day of the week.
	 
	*/
	public int getWeekStartDay()
	{
		return weekStartDay;
	}
	
	public void setWeekStartDay(int value)
	{
		weekStartDay = value;
	}
	
	/** 
	 Gets or sets the number of occurrences in the recurrence pattern.
	 
	*/
	public long getOccurrenceCount()
	{
		return occurrenceCount;
	}
	
	public void setOccurrenceCount(long value)
	{
		occurrenceCount = value;
	}
	
	public int getPatternType()
	{
		return patternType;
	}
	
	public void setPatternType(int value)
	{
		patternType = value;
	}
	
	public int getCalendarType()
	{
		return calendarType;
	}
	
	public void setCalendarType(int value)
	{
		calendarType = value;
	}
	
	/** 
	 Gets or sets how the recurrence pattern ends.
	 
	 Value Meaning  
	 
	 0               Unspecified. 
	 
	 
	 8225            The recurrence pattern ends after a certain date (recurrence pattern has an end date). 
	 
	 
	 8226            The recurrence pattern ends after a certain number of occurrences (that is, the recurrence count). 
	 
	 
	 8227            The recurrence pattern has no end date (that is, the recurrence pattern never ends).
	 
	*/
	public int getEndType()
	{
		return endType;
	}
	
	public void setEndType(int value)
	{
		endType = value;
	}

	public java.util.Date getEndDate()
	{
		return endDate;
	}

	public void setEndDate(java.util.Date value)
	{
		endDate = value;
	}
	
	/**
	 * Returns the live list; changes made through it change this pattern.
	 */
	IGenericList<CalendarRecord> getExceptions()
	{
		return exceptions;
	}
	
	/** 
	 Read recurrence pattern attributes from BinaryReader of recurrence data.
	 
	 @param reader A BinaryReader of recurrence data.
	*/
	abstract void readPatternData(BinaryReader reader);
	
	/** 
	 Create an iCal object of recurrence information.
	 
	 @return return an iCal object of recurrence information.
	*/
	abstract RecurrenceRule toRecurrenceRule();

	static RecurrenceRule newRecurrenceRule(int frequency, int count)
	{
		RecurrenceRule rule = new RecurrenceRule();
		rule.setFrequency(frequency);
		if (count > 0)
		{
			rule.setCount(count);
		}
		return rule;
	}
}

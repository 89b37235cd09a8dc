package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Base class for recurrence pattern definition implementation.
 * 
 * @see MapiCalendarEventRecurrence
 */
public abstract class MapiCalendarRecurrencePattern {
	/**
	 * Subclasses set this in their constructors; a subclass may override the getter and ignore the
	 * stored value.
	 */
	private int frequency;

	/**
	 * Obtains or sets the frequency of the occurrences.
	 */
	public int getFrequency() {
		return frequency;
	}

	protected void setFrequency(int value) {
		frequency = value;
	}

	private int weekStartDay;

	/**
	 * Obtains or sets first day of the week.
	 * 
	 */
	public int getWeekStartDay() {
		return weekStartDay;
	}

	public void setWeekStartDay(int value) {
		weekStartDay = value;
	}

	/**
	 * Rule building passes only the low 32 bits of this count on as an int.
	 */
	private long occurrenceCount;

	/**
	 * Obtains or sets number of occurrences.
	 * 
	 */
	public long getOccurrenceCount() {
		return occurrenceCount;
	}

	public void setOccurrenceCount(long value) {
		occurrenceCount = value;
	}

	private int patternType;

	/**
	 * Obtains or sets the type of the pattern.
	 * 
	 */
	public int getPatternType() {
		return patternType;
	}

	public void setPatternType(int value) {
		patternType = value;
	}

	private int calendarType;

	/**
	 * Obtains or sets the type of calendar pattern.
	 * 
	 */
	public int getCalendarType() {
		return calendarType;
	}

	public void setCalendarType(int value) {
		calendarType = value;
	}

	private int endType;

	/**
	 * Obtains or sets the type of recurrence ending.
	 * 
	 */
	public int getEndType() {
		return endType;
	}

	public void setEndType(int value) {
		endType = value;
	}

	/**
	 * Created once and final, so the list is never null. getExceptions returns the live list, and
	 * MapiCalendarEventRecurrence pairs its entries by index with exception attachments.
	 */
	private final IGenericList<CalendarRecord> exceptions = new List<CalendarRecord>();

	/**
	 * Gets the exception list.
	 */
	IGenericList<CalendarRecord> getExceptions() {
		return exceptions;
	}

	/**
	 * Obtains or sets the interval between occurrences.
	 */
	public abstract long getPeriod();

	/**
	 * The unit is set by the subclass: days for the daily pattern, months for the monthly nth
	 * pattern.
	 */
	public abstract void setPeriod(long value);

	/**
	 * Reads pattern data from a binary reader.
	 */
	abstract void readPatternData(BinaryReader reader);

	/**
	 * Each subclass maps its own fields onto an iCalendar RRULE here.
	 */
	abstract RecurrenceRule buildRule();

	/**
	 * An iCalendar rule of the given frequency (4 daily, 5 weekly, 6 monthly, 7 yearly) that ends
	 * after count occurrences; a count of 0 leaves the rule without an end.
	 */
	static RecurrenceRule newRecurrenceRule(int frequency, int count) {
		RecurrenceRule rule = new RecurrenceRule();
		rule.setFrequency(frequency);
		if (count > 0) {
			rule.setCount(count);
		}
		return rule;
	}
}

package com.aspose.email;

import java.util.Date;

/**
 * 
 * Represents a weekly recurring calendar event.
 */
public class WeeklyRecurrencePattern extends CalendarRecurrencePattern
{
	/**
	 * Stays null until setStartDays is called; no constructor assigns it.
	 */
	private int[] startDays;

    private WeeklyRecurrencePattern(com.aspose.email.system.DateTime startDay)
    {
    	super(startDay.copy());
    }

    /**
     * Initializes a new instance of the WeeklyRecurrencePattern class.
     * 
     * @param startDay The starting date of the recurrence.
     */
    public WeeklyRecurrencePattern(Date startDay)
    {
    	// Date overloads convert through System.j and call the private constructors, which pass
    	// startDay.t() to the base class.
    	this(com.aspose.email.system.DateTime.fromJava(startDay));
    }

    /**
     * Initializes a new instance of the WeeklyRecurrencePattern class.
     * 
     * @param startDay The starting date of the recurrence.
     */
    public WeeklyRecurrencePattern(int startDay)
    {
    	super(startDay);
    }

    /**
     * Initializes a new instance of the WeeklyRecurrencePattern class.
     * 
     * @param startDay The starting date of the recurrence.
     * @param firstDayOfWeek The day of the week to start the week on.
     */
    private WeeklyRecurrencePattern(com.aspose.email.system.DateTime startDay, int firstDayOfWeek)
    {
    	super(startDay.copy(), firstDayOfWeek);
    }

    /**
     * Initializes a new instance of the WeeklyRecurrencePattern class. 
     * 
     * @param startDay The starting date of the recurrence.
     * @param firstDayOfWeek The day of the week to start the week on.
     */
    public WeeklyRecurrencePattern(Date startDay, int firstDayOfWeek)
    {
    	this(com.aspose.email.system.DateTime.fromJava(startDay), firstDayOfWeek);
    }

    /**
     * Initializes a new instance of the WeeklyRecurrencePattern class.
     * 
     * @param startDay The starting date of the recurrence.
     * @param firstDayOfWeek The day of the week to start the week on.
     */
    public WeeklyRecurrencePattern(int startDay, int firstDayOfWeek)
    {
    	super(startDay, firstDayOfWeek);
    }
    
    /**
     * Gets the starting days.
     * 
     * @return Specifies the starting days of the week.
     */
	public int[] getStartDays() {
		// Returns the stored array itself, so changes made by the caller change this pattern.
		return startDays;
	}

	/**
	 * Sets the starting days.
	 * @param value Specifies the starting days of the week.
	 */
	public void setStartDays(int[] value) {
		// Stores the reference as given, with no check or copy; null is accepted.
		startDays = value;
	}
}

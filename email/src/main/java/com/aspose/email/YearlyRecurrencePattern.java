package com.aspose.email;

/**
 * 
 * Represents a yearly recurring calendar event.
 */
public class YearlyRecurrencePattern extends CalendarRecurrencePattern
{
	private int startDay;
    private int startMonth;

    private int startOffset;
    private int startPosition;
    
    /**
     * Initializes a new instance of the YearlyRecurrencePattern class.
     */
    public YearlyRecurrencePattern()
    {
    	startDay = 0;
    	// Only startMonth takes a value from System.j; every other default is fixed.
    	startMonth = com.aspose.email.system.DateTime.getNow().getMonth();
    	startOffset = 0;
    	startPosition = -1;
    	
    	// Overwrites the 0 set above, so the default startDay is -1.
    	startDay = -1;
    }

    /**
     * Initializes a new instance of the YearlyRecurrencePattern class.
     * 
     * @param startDay The day of the month to start the recurrence on.
     * @param startMonth The month to start the recurrence on.
     */
    public YearlyRecurrencePattern(int startDay, int startMonth)
    {
    	this();
    	
    	// The startDay argument goes into startOffset, and startDay stays -1. This bypasses
    	// setStartOffset's checks.
    	this.startOffset = startDay;
    	this.startMonth = startMonth;
    }

    /**
     * Initializes a new instance of the YearlyRecurrencePattern class.
     * 
     * @param startDay Specifies which day of the week, in the given position, the recurring appointment occurs.
     * @param startMonth The starting month for the recurrence.
     * @param startPosition Specifies the position in the month of the start day of week occurrence.
     *            Example: first, second, last.
     */
    public YearlyRecurrencePattern(int startDay, int startMonth, int startPosition)
    {
    	this();
    	
    	// The startOffset default of 0 is kept.
    	this.startDay = startDay;
    	this.startMonth = startMonth;
    	this.startPosition = startPosition;
    }

    final int getStartDayValue()
    {
        return startDay;
    }

	/**
	 * Gets the starting day.
	 * 
	 * @return The day of the week to start the recurrence on.
	 */
    public int getStartDay()
    {
        return startDay;
    }

    public void setStartDay(int value)
    {
        startDay = value;
    }
    
	/**
	 * Gets the starting day offset.
	 * 
	 * @return Specifies the start day in relation to the start day position.
	 */
    public int getStartOffset()
    {
        return startOffset;
    }

    public void setStartOffset(int value)
    {
        // Only 1 to 31 is accepted.
        if ((value > 31 || value <= 0))
        {
            throw new com.aspose.ms.System.IllegalArgumentException();
        }

        // Also rejected once startPosition, startDay or startMonth is positive. Their setters do
        // not check startOffset in return.
        if (startPosition > 0 || startDay > 0 || startMonth > 0)
        {
            throw new com.aspose.ms.System.IllegalArgumentException();
        }

        this.startOffset = value;
    }

    public int getStartPosition()
    {
        return startPosition;
    }

    public void setStartPosition(int value)
    {
        startPosition = value;
    }

    public int getStartMonth()
    {
        return startMonth;
    }

    public void setStartMonth(int value)
    {
        startMonth = value;
    }

}

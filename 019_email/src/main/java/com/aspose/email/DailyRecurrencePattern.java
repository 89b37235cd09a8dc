package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Date;

/**
 * Represents a daily recurrence.
 *
 */
public class DailyRecurrencePattern extends RecurrencePattern
{

	private int interval = 1;
    /**
     * Initializes a new instance of the {@link DailyRecurrencePattern} class with specified endDate.
     *
     * @param endDate Indicates an end date for this recurrence pattern.
     */
    public DailyRecurrencePattern(Date endDate) {
        this(DateTime.fromJava(endDate));
    }

    DailyRecurrencePattern(DateTime endDate) {
        super(endDate.Clone());
    }
    /**
     * Initializes a new instance of the {@link DailyRecurrencePattern} class with specified occurs.
     *
     * @param occurs Predefined number of occurrences.
     */

    public DailyRecurrencePattern(int occurs) {
        super(occurs);
    }
    /**
     * Initializes a new instance of the {@link DailyRecurrencePattern} class with specified end date and period.
     *
     * @param endDate  Indicates an end date for this recurrence pattern.
     * @param interval Predefined interval for this recurrence pattern.
     */
    public DailyRecurrencePattern(Date endDate, int interval) {
        this(DateTime.fromJava(endDate), interval);
    }

    DailyRecurrencePattern(DateTime endDate, int interval) {
        super(endDate.Clone(), interval);
        if (interval < 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Initializes a new instance of the {@link DailyRecurrencePattern} class with specified occurs and period.
     *
     * @param occurs   Predefined number of occurrences.
     * @param interval Predefined interval for this recurrence pattern.
     */
    public DailyRecurrencePattern(int occurs, int interval) {
        super(occurs, interval);
        if (interval < 0) 
        	throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }
    	/**
     * Initializes a new instance of the {@link DailyRecurrencePattern} class without parameters for package scope.
     */
    DailyRecurrencePattern() {
        
    }
}

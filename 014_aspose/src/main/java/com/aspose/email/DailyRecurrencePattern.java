/*
 * Daily recurrence pattern whose constructors hand the end date, occurrence count and interval to
 * RecurrencePattern, converting java.util.Date to DateTime first.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Date;

/** 
 Represents daily recurrence pattern of an appointment in a calendar.
*/
public class DailyRecurrencePattern extends RecurrencePattern
{
    // Fields
    private int dailyInterval;


    public DailyRecurrencePattern(Date endDate)
    {
        this(DateTime.fromJava(endDate));
    }

    DailyRecurrencePattern(DateTime endDate)
    {
        // Passes a clone so the caller's DateTime is not shared with the pattern.
        super(endDate.Clone());
        dailyInterval = 1;
    }

    public DailyRecurrencePattern(int occurs)
    {
        super(occurs);
        dailyInterval = 1;
    }

    public DailyRecurrencePattern(Date endDate, int dailyInterval)
    {
        this(DateTime.fromJava(endDate), dailyInterval);
    }

    DailyRecurrencePattern(DateTime endDate, int dailyInterval)
    {
        super(endDate.Clone(), dailyInterval);
        // The local field is fixed at 1; the supplied interval reaches only the superclass
        // constructor.
        this.dailyInterval = 1;
        // The check runs after the superclass constructor has already received the value; zero
        // passes, and only negative values throw.
        if (dailyInterval < 0)
        {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }
    }

    public DailyRecurrencePattern(int occurrences, int dailyInterval)
    {
        super(occurrences, dailyInterval);
        this.dailyInterval = 1;
        if (dailyInterval < 0)
        {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }
    }

    /**
     * The package-visible no-argument form relies on the superclass's no-argument constructor.
     */
    DailyRecurrencePattern()
    {
        dailyInterval = 1;
    }

}

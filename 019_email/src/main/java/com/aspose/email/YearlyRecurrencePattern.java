/*
 * Holds the settings of a yearly recurrence: a month, plus either a day offset or a
 * day-and-position pair. A day or position of -1 and an offset of 0 mark a setting as unused, and
 * setStartOffset checks those markers.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

public class YearlyRecurrencePattern extends RecurrencePattern
{
    private int startDay;
    /**
     * Field initializers run before the no-arg constructor body, so the month is the current month
     * unless a constructor or setStartMonth replaces it.
     */
    private int startMonth = DateTime.getNow().getMonth();
    private int startOffset;
    private int startPosition;

    public YearlyRecurrencePattern()
    {
        this.startOffset = 0;
        this.startPosition = -1;
        this.startDay = -1;
    }

    public YearlyRecurrencePattern(int startOffset, int startMonth)
    {
        // Chaining first writes the unused markers. This constructor then overwrites only the
        // offset and month, so day and position stay -1.
        this();
        this.startOffset = startOffset;
        this.startMonth = startMonth;
    }

    public YearlyRecurrencePattern(int startDay, int startMonth, int startPosition)
    {
        this();
        this.startDay = startDay;
        this.startMonth = startMonth;
        this.startPosition = startPosition;
    }

    final int getStartDayInternal()
    {
        return this.startDay;
    }

    public final int getStartDay()
    {
        return this.startDay;
    }

    public final void setStartDay(int value)
    {
        this.startDay = value;
    }

    public final int getStartOffset()
    {
        return this.startOffset;
    }

    public final void setStartOffset(int value)
    {
        if ((value > 31) || (value < 1))
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
        }
        // For example, after new YearlyRecurrencePattern(2, 5, 1) startDay is 2, so
        // setStartOffset(15) throws even though 15 lies within 1 to 31.
        if (((this.startPosition > 0) || (this.startDay > 0)))
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
        }
        this.startOffset = value;
    }

    public final int getStartPosition()
    {
        return this.startPosition;
    }

    public final void setStartPosition(int value)
    {
        this.startPosition = value;
    }

    public final int getStartMonth()
    {
        return this.startMonth;
    }

    public final void setStartMonth(int value)
    {
        this.startMonth = value;
    }
};

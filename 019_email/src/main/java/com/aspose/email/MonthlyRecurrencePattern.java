package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents a monthly recurrence.
 * 
 */
public class MonthlyRecurrencePattern extends RecurrencePattern
{

    private int startDay;
    private int startOffset;
    private int startPosition = -1;


    /**
     * Initializes the new instance of the
     * {@link com.aspose.email.MonthlyRecurrencePattern} class.
     */
    public MonthlyRecurrencePattern()
    {
        startDay = -1;
        startOffset = 0;
    }


    /**
     * Initializes the new instance of the
     * {@link com.aspose.email.MonthlyRecurrencePattern} class.
     * 
     * @param startOffset The StartOffset of the new instance.
     * @param interval The interval of months included in the recurrence.
     */
    public MonthlyRecurrencePattern(int startOffset, int interval)
    {
        this();

        if (interval < 0)
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        this.startOffset = startOffset;
        this.interval = interval;
    }


    /**
     * Initializes the new instance of the
     * {@link com.aspose.email.MonthlyRecurrencePattern} class.
     * 
     * @param startPosition The <seealso
     * cref="com.aspose.email.MonthlyRecurrencePattern.setStartPosition(int)"/>
     * property of the new instance.
     * @param startDay The <seealso
     * cref="com.aspose.email.MonthlyRecurrencePattern.setStartDay(int)"/>
     * property of the new instance.
     * @param interval The interval of months included in the recurrence.
     */
    public MonthlyRecurrencePattern(int startPosition, int startDay, int interval)
    {
        this();

        if (interval < 0)
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        this.startPosition = startPosition;
        this.startDay = startDay;
        this.interval = interval;
    }


    final int startDayValue()
    {
        return startDay;
    }

    /**
     * <p>Indicates the day of week on which this instance starts. You can
     * specify values between 0 (Sunday) and 6 (Saturday). This property needs
     * setting only if the StartPosition property is set.</p><p></p>
     */
    public final int getStartDay()
    {
        return startDay;
    }
    public final void setStartDay(int value)
    {
        startDay = value;
    }

    /**
     * <p>Specifies the day of month when the event starts. You can specify any
     * value between 1 and 31. The property is ignored if StartPosition is
     * set.</p><p></p>
     */
    public final int getStartOffset()
    {
        return startOffset;
    }
    public final void setStartOffset(int value)
    {
        // The day of month must be between 1 and 31
        if (value <= 31 && value >= 1)
        {
            startOffset = value;
        }
        else
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * <p>Specifies the numeric position of the day on which the event starts. If
     * you set this property the StartDay property should also be set to the day
     * of the week. When you set this property the StartOffset is ignored. You
     * can specify values between 1 and 4, or -1, where -1 means the last day of
     * the month.</p><p></p>
     * 
     * <code>
     * <br> // Example of properties: <br> // StartPosition = 1; StartDay=0 - first Sunday
     * of the month <br> // StartPosition = -1; StartDay=0 - last Sunday of the
     * month <br>
     * </code>
     */
    public final int getStartPosition()
    {
        return startPosition;
    }
    public final void setStartPosition(int value)
    {
        startPosition = value;
    }
}

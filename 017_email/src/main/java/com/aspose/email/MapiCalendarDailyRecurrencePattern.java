/*
 * Describes a daily recurrence whose day interval is stored internally in minutes and turned into
 * an iCalendar daily rule that carries the occurrence count.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * Represents daily occurrence pattern.
 * 
 * @see MapiCalendarRecurrencePattern
 */
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern
{
    private long periodInMinutes;

    /**
     * Initializes a new instance of  MapiCalendarDailyRecurrencePattern class
     */
    public MapiCalendarDailyRecurrencePattern()
    {
    	setFrequency(MapiCalendarRecurrenceFrequency.Daily);
    }

    /**
     * Obtains or sets day interval between occurrences.
     */
    @Override
    public long getPeriod()
    {
        // Minutes are masked to 32 bits and divided by 1440, so 4320 stored minutes give 3 days,
        // and setPeriod(3) stores 4320.
        return (periodInMinutes & 0xFFFFFFFFL) / (24l * 60l);
    }

    @Override
    public void setPeriod(long value)
    {
        periodInMinutes = (value & 0xFFFFFFFFL) * (24l * 60l);
    }
    
    @Override
    void readPatternData(BinaryReader binaryReader)
    {
    }

    @Override
    RecurrenceRule buildRule() 
    {
        RecurrenceRule r =  newRecurrenceRule(4, (int)(getOccurrenceCount() & 0xFFFFFFFFL));
        r.setInterval((int)(getPeriod() & 0xFFFFFFFFL));
        return r;
    }
}

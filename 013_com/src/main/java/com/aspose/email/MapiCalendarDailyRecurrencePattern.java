/*
 * Models a daily or weekly recurrence. It keeps the period as a minute count and reads an optional
 * weekday mask from binary data when the pattern type is 1. toNative converts it to a
 * RecurrenceRule, using the period in days as the interval and, for type 1, turning the mask into
 * weekday entries.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * A daily recurrence pattern for calendar items.
 */
public final class MapiCalendarDailyRecurrencePattern  extends MapiCalendarRecurrencePattern
{
    /**
     * 
     Initializes a new instance of the class.
     
    */
    public MapiCalendarDailyRecurrencePattern()
    {
        setFrequency(8202);
    }

    /**
     * Holds the period in minutes. setPeriod always stores a multiple of 1440, so setPeriod(3)
     * stores 4320.
     */
    private long periodMinutes;

    @Override()
    int getInterval()
    {
        // Multiplies the stored minute count by 1440 again in int arithmetic: with 4320 minutes
        // this returns 6220800.
        return 1440 * (int) periodMinutes;
    }

    /**
     * 
     Gets or sets the recurrence pattern's period in days.
     
    */
    @Override()
    public long getPeriod()
    {
        // Reads the low 32 bits as unsigned and divides by 1440, dropping any remainder, so 4320
        // gives 3 and 4400 also gives 3.
        return ((periodMinutes & 0xFFFFFFFFL)/1440);
    }
    @Override()
    public void setPeriod(long value)
    {
        // Only the low 32 bits of value are kept, so -1 becomes 4294967295 days before the
        // multiply.
        periodMinutes = ((long)(value & 0xFFFFFFFFL)*1440);
    }

    private int dayOfWeek;

    /**
     * 
     Gets or sets the day of week that the recurrence takes place on.
    */
    public final int getDayOfWeek()
    {
        return dayOfWeek;
    }
    public final void setDayOfWeek(int value)
    {
        dayOfWeek = value;
    }

    @Override()
    void write(BinaryReader writer)
    {
        // Type 1 consumes four bytes: the mask read as an unsigned byte, then three skipped bytes.
        // Type 0 and any other type read nothing, so the reader position stays put.
        if (getPatternType() == 0)
        {
        }
        else if (getPatternType() == 1)
        {
            dayOfWeek = (int) (writer.readByte() & 0xFF); // 1 byte
            writer.readBytes(3);  // Skip the next 3 bytes
        }
    }

    @Override()
    RecurrenceRule toNative()
    {
        // Pattern type 1 gives a weekly rule and every other type a daily one.
        String ruleType = getPatternType() == 1 ? RecurrenceRule.WEEKLY : RecurrenceRule.DAILY;
        RecurrenceRule RRULE = new RecurrenceRule(ruleType, (int)getOccurrenceCount());
        RRULE.setInterval((int)(getPeriod()));

        if (getPatternType() == 1)
        {
            // Each of the seven low mask bits adds one day, in MapiCalendarDayOfWeek order from
            // Sunday (1) to Saturday (0x40). Higher bits are ignored.
            if ((dayOfWeek&1) > 0)
                RRULE.getDays().add(RecurrenceWeekDay.Default);
            if ((dayOfWeek&2) > 0)
                RRULE.getDays().add(RecurrenceWeekDay.Unknown);
            if ((dayOfWeek&4) > 0)
                RRULE.getDays().add(RecurrenceWeekDay.Neutral);
            if ((dayOfWeek&8) > 0)
                RRULE.getDays().add(RecurrenceWeekDay.Auto);
            if ((dayOfWeek&0x10) > 0)
                RRULE.getDays().add(RecurrenceWeekDay.Custom);
            if ((dayOfWeek&0x20) > 0)
                RRULE.getDays().add(RecurrenceWeekDay.Other);
            if ((dayOfWeek&0x40) > 0)
                RRULE.getDays().add(RecurrenceWeekDay.None);
        }

        return RRULE;
    }
}

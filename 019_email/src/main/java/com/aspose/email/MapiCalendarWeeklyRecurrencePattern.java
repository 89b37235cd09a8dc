package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;

/**
 The weekly recurrence pattern.
*/
public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern {
    private long period;
    private int dayOfWeek;

    public MapiCalendarWeeklyRecurrencePattern() {
        setFrequency(8203);
    }

    @Override
    int getTypeCode() {
        return ((int) period) * 10080;
    }

    /**
     The number that indicate the size of the period between two consecutive recurring occurrences of the meeting.
    */
    @Override
    public long getPeriod() {
        return period;
    }

    /**
     The number that indicate the size of the period between two consecutive recurring occurrences of the meeting.
    */
    @Override
    public void setPeriod(long value) {
        period = value;
    }

    /**
     The day of week when appointment occurs in this pattern.
    */
    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     The day of week when appointment occurs in this pattern.
    */
    public final void setDayOfWeek(int value) {
        dayOfWeek = value;
    }

    @Override
    void readFrom(BinaryReader reader) {
        ArgumentChecks.requireNonNull(reader, XorStringDecoder.decode(new byte[]{}));

        if (getPatternType() == 0) // None
        {
            return;
        }

        if (getPatternType() == 1) // Week Pattern
        {
            dayOfWeek = ((int) reader.readByte()) & 0xFF;
            reader.readBytes(3);
        }
    }

    @Override
    RecurrenceRule2 toRecurrenceStructure() {
        RecurrenceRule2 rr = new RecurrenceRule2(RecurrenceRule2.WEEKLY, (int) (getOccurrenceCount() & 0xFFFFFFFFL));

        rr.setWeekStartDay(RecurrenceRule.weekStartName(getWeekStartDay()));

        rr.setInterval((int) (period & 0xFFFFFFFFL));

        if ((getEndType() == 8225) && (DateTime.op_Inequality(getEndDateTime(), DateTime.MinValue))) {
            rr.setUntil(new Property(getEndDateTime().Clone()));
        }

        if ((dayOfWeek & 1) > 0) // Monday
        {
            rr.getDayList().add(LanguageTag.Default);
        }
        if ((dayOfWeek & 2) > 0) //Tuesday
        {
            rr.getDayList().add(LanguageTag.Secondary);
        }
        if ((dayOfWeek & 4) > 0) // Wednesday
        {
            rr.getDayList().add(LanguageTag.Tertiary);
        }
        if ((dayOfWeek & 8) > 0) // Thursday
        {
            rr.getDayList().add(LanguageTag.Quaternary);
        }
        if ((dayOfWeek & 0x10) > 0) // Friday
        {
            rr.getDayList().add(LanguageTag.Quinary);
        }
        if ((dayOfWeek & 0x20) > 0) // Saturday
        {
            rr.getDayList().add(LanguageTag.Senary);
        }
        if ((dayOfWeek & 0x40) > 0) // Sunday
        {
            rr.getDayList().add(LanguageTag.Septenary);
        }
        return rr;
    }
}

package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;

/**
 The yearly and monthly recurrence pattern
*/
public class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern {
    private long period;
    private long day;
    private int dayOfWeek;
    private int position;
    private int monthDay;

    public MapiCalendarYearlyAndMonthlyRecurrencePattern() {
        setFrequency(8204);
    }

    @Override
    int getTypeCode() {
        return ((int) period) * 43200 // 30 days * 1440 minutes = 43200 minutes
                ;
    }

    /**
     The frequency of the recurrence pattern.
    */
    @Override
    public int getFrequency() {
        // if the period is not divisible by twelve, classify the recurrence
        // pattern
        // as a monthly pattern with a period of months. Otherwise, classify the
        // recurrence
        // pattern as a yearly pattern with a period of years.
        if ((period & 0xFFFFFFFFL) % 12 == 0) {
            return 8205;
        } else {
            return 8204;
        }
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
     Indicates which day of the month this appointment occurs.
    */
    public final long getDay() {
        return day;
    }

    /**
     Indicates which day of the month this appointment occurs.
    */
    public final void setDay(long value) {
        day = value;
    }

    /**
     The bit-flag that represents the day(s) of the week to generate an instance. A day is represented with a single 1-bit.
    */
    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     The bit-flag that represents the day(s) of the week to generate an instance. A day is represented with a single 1-bit.
    */
    public final void setDayOfWeek(int value) {
        dayOfWeek = value;
    }

    /**
     The number that indicates the position of the day within the month. This value has a range of 1 to 4, to denote the week in the month, and the value 5 to denote the last week of the month.
    */
    public final int getPosition() {
        return position;
    }

    /**
     The number that indicates the position of the day within the month. This value has a range of 1 to 4, to denote the week in the month, and the value 5 to denote the last week of the month.
    */
    public final void setPosition(int value) {
        position = value;
    }

    final int getMonthDay() {
        return monthDay;
    }

    final void setMonthDay(int monthDay) {
        this.monthDay = monthDay;
    }

    @Override
    void readFrom(BinaryReader reader) {
        // Possible DayOfWeekMask values are
        // 1 Monday
        // 2 Tuesday
        // 4 Wednesday
        // 8 Thursday
        // 16 Friday
        // 32 Saturday
        // 64 Sunday

        switch (getPatternType()) {
            case 2:
            case 4:
            case 10:
            case 12:
                this.day = reader.readUInt32();
                break;
            case 3:
            case 11:
                this.dayOfWeek = ((int) reader.readByte()) & 0xFF;
                reader.readBytes(3);
                this.position = (int) reader.readUInt32();
                break;
            default:
                throw new AsposeException(StringHelper.concat(new String[]{}));
        }
    }

    @Override
    RecurrenceRule2 toRecurrenceStructure() {
        RecurrenceRule2 rr = new RecurrenceRule2(((period & 0xFFFFFFFFL) % 12 == 0) ? RecurrenceRule2.YEARLY : RecurrenceRule2.MONTHLY, (int) (getOccurrenceCount()));

        rr.setWeekStartDay(RecurrenceRule.weekStartName(getWeekStartDay()));

        rr.setInterval((int) (((period & 0xFFFFFFFFL) % 12 == 0) ? (period & 0xFFFFFFFFL) / 12 & 0xFFFFFFFFL : period));

        if ((day & 0xFFFFFFFFL) != 0) {
            rr.getMonthDayList().add((int) day);
        }

        if ((dayOfWeek & 1) > 0) { // Monday
            rr.getDayList().add(LanguageTag.Default);
        }
        if ((dayOfWeek & 2) > 0) { //Tuesday
            rr.getDayList().add(LanguageTag.Secondary);
        }
        if ((dayOfWeek & 4) > 0) { // Wednesday
            rr.getDayList().add(LanguageTag.Tertiary);
        }
        if ((dayOfWeek & 8) > 0) { // Thursday
            rr.getDayList().add(LanguageTag.Quaternary);
        }
        if ((dayOfWeek & 0x10) > 0) { // Friday
            rr.getDayList().add(LanguageTag.Quinary);
        }
        if ((dayOfWeek & 0x20) > 0) { // Saturday
            rr.getDayList().add(LanguageTag.Senary);
        }
        if ((dayOfWeek & 0x40) > 0) { // Sunday
            rr.getDayList().add(LanguageTag.Septenary);
        }

        if (getMonthDay() != 0) {
            rr.getMonthList().add(getMonthDay());
        }

        switch (getPosition()) {
            case 1:
                rr.getSetPosList().add(1);
                break;
            case 2:
                rr.getSetPosList().add(2);
                break;
            case 3:
                rr.getSetPosList().add(3);
                break;
            case 4:
                rr.getSetPosList().add(4);
                break;
            case 5: // last week of month
                rr.getSetPosList().add(-1);
                break;
            default: //do nothing
                break;
        }

        return rr;
    }
}

/*
 * Represents one time-zone transition as eight 16-bit fields: year, month, day of week, week
 * position, hour, minute, second and millisecond. read and toBytes move these fields to and from a
 * 16-byte record. computeDate turns the rule into a concrete date for a given year, and toDateTime
 * and getDate use it with the rule's own year. toRecurrenceRule renders the month, weekday and
 * position as a recurrence rule.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntRange;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/**
 The daylight saving rule
 */
public final class MapiCalendarTimeZoneRule {

    /**
     * read and toBytes map these eight fields, in declaration order, to consecutive 16-bit slots
     * of the record.
     */
    private int year;
    private int month = 0;
    private int dayOfWeek;
    /**
     * This is the week of the month that computeDate counts to. The value 5 becomes -1 in
     * toRecurrenceRule, and computeDate pulls it back a week when it overruns the month.
     */
    private int position;
    private int hour = 0;
    private int minute = 0;
    private int seconds = 0;
    private int milliseconds = 0;

    public MapiCalendarTimeZoneRule() {
        position = 0;
        dayOfWeek = 0;
    }

    public final int getYear() {
        return year;
    }

    public final void setYear(int value) {
        year = value;
    }

    /**
     The month when changing time occurs
    */
    public final int getMonth() {
        return month;
    }

    /**
     The month when changing time occurs
    */
    public final void setMonth(int value) {
        month = value;
    }

    /**
     Indicates the day of week of changing time
     */
    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    public final void setDayOfWeek(int value) {
        dayOfWeek = value;
    }

    /**
     The relative position within a month when changing time occurs.
    */
    public final int getPosition() {
        return position;
    }

    public final void setPosition(int value) {
        position = value;
    }

    /**
     The hour when changing time occurs
    */
    public final int getHour() {
        return hour;
    }

    public final void setHour(int value) {
        hour = value;
    }

    /**
     The minute when changing time occurs
    */
    public final int getMinute() {
        return minute;
    }

    public final void setMinute(int value) {
        minute = value;
    }

    public final int getSeconds() {
        return seconds;
    }

    public final void setSeconds(int value) {
        seconds = value;
    }

    public final int getMilliseconds() {
        return milliseconds;
    }

    public final void setMilliseconds(int value) {
        milliseconds = value;
    }

    /**
     The date when time zone changing occurs
     */
    public final Date getDate() {
        return DateTime.toJava(toDateTime());
    }

    DateTime toDateTime() {
        // A year of 0 becomes 1601 in computeDate.
        return computeDate((year) & 0xFFFF);
    }

    static MapiCalendarTimeZoneRule read(BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        // A rule needs 16 unread bytes; the count starts at the stream's current position.
        if (reader.getBaseStream().getLength() - reader.getBaseStream().getPosition() < 16) {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }

        MapiCalendarTimeZoneRule record = new MapiCalendarTimeZoneRule();
        record.year = (int) reader.readUInt16();
        record.month = (int) reader.readUInt16();
        record.dayOfWeek = ((int) reader.readUInt16()) & 0xFFFF;
        record.position = ((int) reader.readUInt16()) & 0xFFFF;

        record.hour = (int) reader.readUInt16();
        record.minute = ((int) reader.readUInt16());

        record.seconds = ((int) reader.readUInt16());
        record.milliseconds = ((int) reader.readUInt16());
        return record;
    }

    final byte[] toBytes() {
        MemoryStream ms = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(ms);
            writer.writeUInt16(getYear()); // Year

            writer.writeUInt16(getMonth()); // Month
            writer.writeUInt16(getDayOfWeek()); // DOW.Day of the week in the month
            // A position of 0 is written as 1, so an empty rule read back has position 1 and
            // isEmpty returns false. computeDate gives the same date for 0 and 1.
            writer.writeUInt16(getPosition() != 0 ? getPosition() : 1); // Which week of the
            // month to start on

            writer.writeUInt16(getHour()); //Hour
            writer.writeUInt16(getMinute()); // Minute

            writer.writeUInt16(getSeconds()); // Seconds
            writer.writeUInt16(getMilliseconds()); // Millisecond

            // Flush the bytes
            writer.flush();

            return ms.toArray();

        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * The year is not checked, so a rule with only a year set still counts as empty.
     */
    boolean isEmpty() {

        return ((((((month == 0) && (hour == 0)) && (minute == 0)) && (seconds == 0)) && (milliseconds == 0)) && (position == 0)) && (dayOfWeek == 0);
    }

    final RecurrenceRuleProperty toRecurrenceRule() {

        String day = "";
        // Values 1 through 6 have their own case; 0 and any other value take the default.
        switch (dayOfWeek) {
            case 1:
                day = "";
                break;
            case 2:
                day = "";
                break;
            case 3:
                day = "";
                break;
            case 4:
                day = "";
                break;
            case 5:
                day = "";
                break;
            case 6:
                day = "";
                break;
            default:
                day = "";
                break;
        }

        // Position 5 is passed as -1, and other positions and the month are passed unchanged.
        String ruleString = StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{position == 5 ? -1 : position, day, month});

        return new RecurrenceRuleProperty(new RecurrenceRule2(ruleString));
    }

    final DateTime computeDate(int year) {
        // Years before 1601 are raised to 1601, and month 0 is treated as January.
        int actualYear = (year < 1601) ? 1601 : year;
        int actualMonth = (((int) month) & 0xffff) == 0 ? 1 : ((int) month) & 0xffff;
        DateTime startDate = new DateTime(actualYear, actualMonth, 1, hour, minute, seconds, milliseconds);

        // This gives 0 to 6 days from the 1st to the first day whose weekday number equals
        // dayOfWeek, in the numbering that getDayOfWeek returns.
        int daysFirstWeek = dayOfWeek - startDate.getDayOfWeek();
        if (daysFirstWeek < 0) {
            daysFirstWeek = daysFirstWeek + 7;
        }

        // This is the offset from the 1st of the position-th such weekday.
        int daysInWeekOfSateDay = daysFirstWeek + 7 * (position - 1);
        // Example for a 31-day month with the first match at offset 4 and position 5: the offset
        // is 32, (1 + 32 − 31) / 31 rounds up to 1, and 7 is subtracted, giving offset 25 (the
        // 26th). At offset 30, the quotient is 0 and nothing changes. For position 0, the offset
        // is first − 7, the quotient rounds to −1, and 7 is added back.
        int monthDays = DateTime.daysInMonth(startDate.getYear(), startDate.getMonth());

        // A day past the end of the month falls back by a week
        return startDate.addDays(daysInWeekOfSateDay - (int) IntRange.ceiling((1.0F + daysInWeekOfSateDay - monthDays) / monthDays) * 7);
    }
}

/*
 * Holds a monthly or yearly calendar recurrence as a period in months, plus either a day of month
 * or a weekday mask with a position. The read method fills these fields from a binary stream,
 * choosing the layout from the base class's pattern type. getFrequency, getDuration and
 * toParameters all derive from the period, and any multiple of 12 months counts as yearly.
 * toParameters turns the stored fields into header field parameters: frequency and count, week
 * start, interval, month day, weekdays, week number and set position.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ValueConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Enum;

/**
 * Represents the yearly or monthly view of a repeating meeting.
 * 
 * 
 */
public class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern {
    /// <summary>
    /// Initializes a new instance of the MapiCalendarYearlyAndMonthlyRecurrencePattern
    /// class.
    /// </summary>

    public MapiCalendarYearlyAndMonthlyRecurrencePattern() {
        this.setFrequency(8204);
    }

    /**
     * Repeat interval in months; any multiple of 12, including 0, is treated as yearly by
     * getFrequency and toParameters.
     */
    private long period;
    private long day;
    /**
     * Weekday bitmask: 1 is Sunday, and each higher bit is the next day, up to 0x40 for Saturday.
     */
    private int dayOfWeek;
    /**
     * Values 1 to 4 are kept as set positions, and 5 is written as the last one (-1).
     */
    private int position;
    private int weekNumber;

    /**
     * Gets interval between pattern occurrences in minutes.
     * 
     */
    @Override
    int getDuration() {
        // Scales the month count by 43200 minutes, so a period of 3 gives 129600.
        return 43200 * ValueConverter.toInt(this.period, 10);
    }

    /**
     * Gets the recurrence frequency: yearly when the period is a multiple of 12 months, otherwise monthly.
     */
    @Override
    public int getFrequency() {
        // A period of 24 leaves remainder 0 and returns 8205; a period of 18 leaves 6 and returns
        // 8204.
        long months = ValueConverter.toLong(this.period, 10) % 12L;

        if (ValueConverter.toLong(months, 10) == 0L) {
            return 8205;
        } else {
            return 8204;
        }
    }

    /**
     * Gets the repeat interval in months.
     * 
     */
    @Override
    public long getPeriod() {
        return this.period;
    }

    @Override
    public void setPeriod(long value) {
        this.period = value;
    }

    /**
     * Gets the day of month on which the pattern occurs.
     * 
     */

    public long getDay() {
        return this.day;
    }

    public void setDay(long value) {
        this.day = value;
    }

    /**
     * Gets day of week on which the pattern occurs. The day is denoted by a bitmask of days of week.
     * 
     */

    public int getDayOfWeek() {
        return this.dayOfWeek;
    }

    public void setDayOfWeek(int value) {
        this.dayOfWeek = value;
    }

    /**
     * Gets the position of the day of the week within the month or year on which a meeting occurs.
     * 
     */

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int value) {
        this.position = value;
    }

    int getWeekNumber() {
        return this.weekNumber;
    }

    void setWeekNumber(int value) {
        this.weekNumber = value;
    }

    @Override
    void read(BinaryReader reader) {
        // The pattern type from the base class decides the byte layout, so the reader must already
        // sit at this pattern's specific data.
        switch (getPatternType()) {
            case 2:
            case 4:
            case 10:
            case 12: {
                // Types 2, 4, 10 and 12 carry only a day of month, read as a long.
                this.day = reader.readLong();
                break;
            }
            case 3:
            case 11: {
                // The mask is one byte; the three bytes after it are skipped so that the position
                // long that follows is read from the right offset.
                this.dayOfWeek = ValueConverter.toInt(reader.readByte(), 6);
                reader.skip(3);
                this.position = ValueConverter.toInt(reader.readLong(), 10);
                break;
            }
            default: {
                // Any other pattern type throws before anything is read, and the message ends with
                // that type's name.
                throw new AsposeException(StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{107, -106, 82,
                        26, -89, 69, -54, 63, -32, -123, -92, 31, -63, -127, 14, -38, 87, -90, -68, -110, 24, -40}),
                        Enum.getName(MapiCalendarRecurrencePatternType.class, this.getPatternType())}));
            }
        }
    }

    @Override
    HeaderFieldParameters toParameters() {
        // Uses the same remainder-of-12 test as getFrequency to choose YEARLY or MONTHLY, and
        // passes the occurrence count.
        HeaderFieldParameters parameters = new HeaderFieldParameters(ValueConverter.toLong(ValueConverter.toLong(this.period, 10) % 12L, 10) == 0L ? HeaderFieldParameters.YEARLY : HeaderFieldParameters.MONTHLY, ValueConverter.toInt(this.getOccurrenceCount(), 10));
        parameters.setTitle(RecurrenceRule.getWeekDayCode(this.getWeekStartDay()));
        // A yearly interval is given in years, so a period of 24 becomes 2, while a period of 18
        // stays 18.
        parameters.setLength(ValueConverter.toInt(ValueConverter.toLong(ValueConverter.toLong(this.period, 10) % 12L, 10) == 0L ? ValueConverter.toLong(ValueConverter.toLong(this.period, 10) / 12L, 10) : this.period, 10));

        // A day of 0 means no month day is set, so nothing is added.
        if (ValueConverter.toLong(this.day, 10) != 0L) {
            parameters.getByMonthDay().add(ValueConverter.toInt(this.day, 10));
        }

        // Each set bit adds one weekday; for example, mask 0x22 adds Monday and Friday.
        if ((this.dayOfWeek & 1) > 0) {
            parameters.getPayload().add(WeekDay.SUNDAY);
        }
        if ((this.dayOfWeek & 2) > 0) {
            parameters.getPayload().add(WeekDay.MONDAY);
        }
        if ((this.dayOfWeek & 4) > 0) {
            parameters.getPayload().add(WeekDay.TUESDAY);
        }
        if ((this.dayOfWeek & 8) > 0) {
            parameters.getPayload().add(WeekDay.WEDNESDAY);
        }
        if ((this.dayOfWeek & 0x10) > 0) {
            parameters.getPayload().add(WeekDay.THURSDAY);
        }
        if ((this.dayOfWeek & 0x20) > 0) {
            parameters.getPayload().add(WeekDay.FRIDAY);
        }
        if ((this.dayOfWeek & 0x40) > 0) {
            parameters.getPayload().add(WeekDay.SATURDAY);
        }

        // A week number of 0 is left out.
        if (this.getWeekNumber() != 0) {
            parameters.getByWeekNumber().add(this.getWeekNumber());
        }

        // A position outside 1 to 5 adds no set position.
        switch (this.getPosition()) {
            case 1: {
                parameters.getBySetPosition().add(1);
                break;
            }
            case 2: {
                parameters.getBySetPosition().add(2);
                break;
            }
            case 3: {
                parameters.getBySetPosition().add(3);
                break;
            }
            case 4: {
                parameters.getBySetPosition().add(4);
                break;
            }
            case 5: {
                // the last position is written as -1
                parameters.getBySetPosition().add((int) -1);
                break;
            }
        }

        return parameters;
    }
}

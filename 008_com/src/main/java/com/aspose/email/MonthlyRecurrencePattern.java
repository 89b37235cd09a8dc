package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents the monthly recurrence pattern that repeats on a specific day of a specific month x times per y months.
 *
 **/
public class MonthlyRecurrencePattern extends RecurrencePattern {
    private int startDay;

    private int startOffset;

    /**
     * Represents the position of the event.
     */
    private int startPosition = -1;

    /**
     * Constructs RecurrencePattern monthly instance.
     */
    public MonthlyRecurrencePattern() {
        super();
        this.startDay = -1;
        this.startOffset = 0;
    }

    /**
     * Constructs RecurrencePattern monthly instance.
     *
     * @param startOffset Recurrence pattern start
     * @param interval    number of months between each recurrence pattern
     */
    public MonthlyRecurrencePattern(int startOffset, int interval) {
        this();

        if (interval < 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.startOffset = startOffset;
        this.interval = interval;
    }

    /**
     * Constructs RecurrencePattern monthly instance.
     *
     * @param startPosition Start position
     * @param startDay      Start day
     * @param interval      number of months between each recurrence pattern
     */
    public MonthlyRecurrencePattern(int startPosition, int startDay, int interval) {

        this();
        if (interval < 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.startPosition = startPosition;
        this.startDay = startDay;
        this.interval = interval;
    }

    final int getStartDayValue() {
        return startDay;
    }

    /**
     * Gets or sets the start day.
     *
     * @return the start day.
     */
    public final int getStartDay() {
        return startDay;
    }

    public final void setStartDay(int value) {
        startDay = value;
    }

    /**
     * Gets or sets a value that represents the day of month on which the recurrence repeats.
     * The setter accepts values from 1 to 31.
     *
     * @return the day of month on which the recurrence repeats.
     * @throws ArgumentException If the set value is not between 1 and 31 inclusive.
     */
    public final int getStartOffset() {
        return startOffset;
    }

    public final void setStartOffset(int value) {
        if (value <= 31 && value >= 1) {
            startOffset = value;
        } else {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets or sets a Startposition property represented.
     *
     * @return the position of the event.
     */
    public final int getStartPosition() {
        return startPosition;
    }

    public final void setStartPosition(int value) {
        startPosition = value;
    }
}

package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Monthly recurrence pattern
 */
public class MonthlyRecurrencePattern extends RecurrencePattern {
    /**
     * Nth sequence in a month. [1st, 2nd, 3rd,...last]
     */
    private int startPosition;
    /**
     * Specifies the start day.
     */
    private int startDay;
    private int startOffset; // Offset day from startDay , typically no offset

    /**
     * Construct a monthly recurrence pattern with default values.
     */
    public MonthlyRecurrencePattern() {
        this.startPosition = -1;
        this.startDay = -1;
        this.startOffset = 0;
    }

    /**
     * Construct a monthly recurrence pattern
     *
     * @param startOffset start offset
     * @param interval interval month
     */
    public MonthlyRecurrencePattern(int startOffset, int interval) {
        this();
        if (interval < 0) throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        this.startOffset = startOffset;
        super.setInterval(interval);
    }

    /**
     * Construct a monthly recurrence pattern
     *
     * @param startPosition position of startDay in the month, like 1st, 2nd, 3rd, last
     * @param startDay day of week
     * @param interval interval month
     */
    public MonthlyRecurrencePattern(int startPosition, int startDay, int interval) {
        this();
        if (interval < 0) throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        this.startPosition = startPosition;
        this.startDay = startDay;
        super.setInterval(interval);
    }

    final int startDayValue() {
        return this.startDay;
    }

    /**
     * Specifies day of month
     */
    public final int getStartDay() {
        return this.startDay;
    }

    public final void setStartDay(int value) {
        this.startDay = value;

        cachedRule = null;
    }

    /**
     * Offset ( likes +/- 30, +/- 31)
     */
    public final int getStartOffset() {
        return this.startOffset;
    }

    public final void setStartOffset(int value) {
        if (value < -31 || value > 31) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        } else {
            this.startOffset = value;
            cachedRule = null;
        }
    }

    /**
     * Specifies nth sequence startDay in month
     */
    public final int getStartPosition() {
        return this.startPosition;
    }

    public final void setStartPosition(int value) {
        this.startPosition = value;
        cachedRule = null;
    }
}

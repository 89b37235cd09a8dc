package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

public class YearlyRecurrencePattern extends RecurrencePattern {
    private int startDay;
    private int startMonth;
    private int startOffset;
    private int startPosition;

    public YearlyRecurrencePattern() {
        startMonth = DateTime.getNow().getMonth();
        startOffset = 0;
        startPosition = -1;
        startDay = -1;
    }

        /// <summary>
        /// Creates a pattern from a start offset and a start month.
        /// </summary>
        /// <param name="value1">The start offset.</param>
        /// <param name="value2">The start month.</param>
    public YearlyRecurrencePattern(int value1, int value2) {
        this();
        startOffset = value1;
        startMonth = value2;
    }

        /// <summary>
        /// Creates a pattern from a start day, a start month and a start position.
        /// </summary>
        /// <param name="value1">The start day.</param>
        /// <param name="value2">The start month.</param>
        /// <param name="value3">The start position.</param>
    public YearlyRecurrencePattern(int value1, int value2, int value3) {
        this();
        startDay = value1;
        startMonth = value2;
        startPosition = value3;
    }

    final int getStartDayValue() {
        return this.startDay;
    }

    public final int getStartDay() {
        return this.startDay;
    }

    public final void setStartDay(int value) {
        this.startDay = value;
    }

    /// <summary>
    /// The day within a month. Valid values 1-31.
    /// </summary>
    public final int getStartOffset() {
        return startOffset;
    }

    public final void setStartOffset(int value) {
        if (value > 31 || value <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        if (startPosition > 0 || startDay > 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        startOffset = value;
    }

    public final int getStartPosition() {
        return this.startPosition;
    }

    public final void setStartPosition(int value) {
        this.startPosition = value;
    }

    /// <summary>
    /// The starting month that this rule starts in.
    /// </summary>
    public final int getStartMonth() {
        return startMonth;
    }

    public final void setStartMonth(int value) {
        startMonth = value;
    }
}

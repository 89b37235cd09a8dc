/*
 * Yearly recurrence settings: a month plus either a day offset or a day and a position. The month
 * defaults to the current month at construction. startDay and startPosition default to -1 as
 * unset, and startOffset defaults to 0.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

public class YearlyRecurrencePattern extends RecurrencePattern {
    private int startMonth = DateTime.getNow().getMonth();

    private int startDay;

    private int startOffset = 0;

    private int startPosition = -1;

    public YearlyRecurrencePattern() {
        startDay = -1;
    }

    /**
     * Offset form: startDay and startPosition keep their unset value of -1.
     */
    public YearlyRecurrencePattern(int startOffset, int startMonth) {
        this();
        this.startOffset = startOffset;
        this.startMonth = startMonth;
    }

    public YearlyRecurrencePattern(int startDay, int startMonth, int startPosition) {
        this();
        this.startDay = startDay;
        this.startMonth = startMonth;
        this.startPosition = startPosition;
    }

    final int getStartDayRaw() {
        return startDay;
    }

    public final int getStartDay() {
        return startDay;
    }

    public final void setStartDay(int value) {
        startDay = value;
    }

    public final int getStartOffset() {
        return startOffset;
    }

    public final void setStartOffset(int value) {
        // An offset must lie in 1..31, and it is refused once a positive position or day is set,
        // so the two forms stay exclusive; for example, after setStartDay(5) any offset throws.
        if (value > 31 || value < 1) {
            throw new ArgumentException(
                    EncodedStrings.decode(new byte[]{}));
        }
        if (startPosition > 0 || startDay > 0) {
            throw new ArgumentException(
                    EncodedStrings.decode(new byte[]{}));
        }
        startOffset = value;
    }

    public final int getStartPosition() {
        return this.startPosition;
    }

    public final void setStartPosition(int value) {
        this.startPosition = value;
    }

    public final int getStartMonth() {
        return startMonth;
    }

    public final void setStartMonth(int value) {
        startMonth = value;
    }
}

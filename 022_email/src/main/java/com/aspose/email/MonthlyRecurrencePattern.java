/*
 * Stores the settings of a monthly recurrence: either an offset within the month, or a position
 * together with a day value, plus the interval inherited from RecurrencePattern. The default
 * constructor marks the day and position as unset with -1 and sets the offset to 0. Both other
 * constructors call it first, then reject a negative interval before storing their arguments.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Defines a pattern for events recurring on a monthly basis.
/// </summary>
public class MonthlyRecurrencePattern extends RecurrencePattern {
    private int startDay;
    private int startOffset;
    private int startPosition = -1;

    /// <summary>
    /// Creates a new monthly recurrence pattern.
    /// </summary>
    public MonthlyRecurrencePattern() {
        super();
        this.startDay = -1;
        this.startOffset = 0;
    }

    public MonthlyRecurrencePattern(int startOffset, int interval) {
        this();

        // Zero passes and only a negative interval throws; the offset argument is stored without
        // the 1 to 31 check that setStartOffset applies.
        if (interval < 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        this.startOffset = startOffset;
        super.interval = interval;
    }

    public MonthlyRecurrencePattern(int startPosition, int startDay, int interval) {
        this();

        if (interval < 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        this.startPosition = startPosition;
        this.startDay = startDay;
        super.interval = interval;
    }

    final int getStartDayValue() {
        return startDay;
    }

    public final int getStartDay() {
        return this.startDay;
    }

    /**
     * Any int is stored, including -1, which the default constructor uses for an unset day.
     */
    public final void setStartDay(int value) {
        this.startDay = value;
    }

    public final int getStartOffset() {
        return this.startOffset;
    }

    public final void setStartOffset(int value) {
        // Accepts 1 through 31 inclusive, so 0 or 32 throws ArgumentException and leaves the
        // stored offset unchanged.
        if (value > 31 || value < 1)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        this.startOffset = value;
    }

    public final int getStartPosition() {
        return this.startPosition;
    }

    public final void setStartPosition(int value) {
        this.startPosition = value;
    }
}

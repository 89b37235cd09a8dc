package com.aspose.email;

import com.aspose.email.internal.runtime.Operators;

/// <summary>
/// Defines a pattern for an event that occurs weekly.
/// </summary>

public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern {
    /// <summary>
    /// Gets or sets the number of weeks between this event's occurrences.
    /// </summary>

    private long period;

    @Override
    public final long getPeriod() {
        return period;
    }

    @Override
    public final void setPeriod(long value) {
        period = value;
    }

    /// <summary>
    /// Gets the number of minutes between this event's occurrences.
    /// </summary>
    @Override
    final int getPeriodInMinutes() {
        return 10080 * Operators.castToInt32(period, 10);
    }

    /// <summary>
    /// Gets or sets the day of week this event occurs.
    /// </summary>

    private int dayOfWeek;

    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    public final void setDayOfWeek(int value) {
        dayOfWeek = value;
    }

    /// <summary>
    /// Defines a pattern for an event that occurs weekly.
    /// </summary>

    public MapiCalendarWeeklyRecurrencePattern() {
        setFrequency(8203);
    }

    @Override
    final void readFrom(com.aspose.email.internal.io.BinaryReader reader) {
        Checks.checkNotNull(reader, StringDecoder.decode(new byte[]{}));
        dayOfWeek = reader.readByte() & 0x000000ff;
        reader.readBytes(0x3);
    }

    /// <summary>
    /// Converts this C<see cref="MapiCalendarWeeklyRecurrencePattern">見MapiCalendarWeeklyRecurrencePattern虜</see>
    /// object to an iCalendar recurrence rule.
    /// </summary>
    /// <returns>Weekly recurrence rule.</returns>

    @Override
    final HeaderFieldParameters toRecurrenceRule() {
        HeaderFieldParameters rrule;

        long occurrenceCount = getOccurrenceCount();

        rrule = new HeaderFieldParameters(HeaderFieldParameters.weekly, (int) occurrenceCount);
        rrule.setTitle(RecurrenceRule.getWeekDayCode(getWeekStartDay()));
        int interval = (int) this.period;
        rrule.setLength(interval);

        if ((dayOfWeek & 0x1) > 0) {
            rrule.getPayload().add(WeekDay.sunday);
        }
        if ((dayOfWeek & 0x2) > 0) {
            rrule.getPayload().add(WeekDay.monday);
        }
        if ((dayOfWeek & 0x4) > 0) {
            rrule.getPayload().add(WeekDay.tuesday);
        }
        if ((dayOfWeek & 0x8) > 0) {
            rrule.getPayload().add(WeekDay.wednesday);
        }
        if ((dayOfWeek & 0x10) > 0) {
            rrule.getPayload().add(WeekDay.thursday);
        }
        if ((dayOfWeek & 0x20) > 0) {
            rrule.getPayload().add(WeekDay.friday);
        }
        if ((dayOfWeek & 0x40) > 0) {
            rrule.getPayload().add(WeekDay.saturday);
        }
        return rrule;
    }
}

/*
 * Mutable holder for a titled, described entry with duration and interval TimeSpans, a
 * NumberedItem kind and start and end DateTimeRange values. The TimeSpan setters copy the argument
 * into the field this object owns through CloneTo, while the range, kind and string setters keep
 * the caller's reference.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

final class DateRangeInfo {
    public final TimeSpan getDuration() {
        return duration;
    }

    final void setDuration(TimeSpan value) {
        value.CloneTo(duration);
    }

    public final String getTitle() {
        return title;
    }

    final void setTitle(String value) {
        title = value;
    }

    public final String getDescription() {
        return description;
    }

    final void setDescription(String value) {
        description = value;
    }

    public final TimeSpan getInterval() {
        return interval;
    }

    final void setInterval(TimeSpan value) {
        value.CloneTo(interval);
    }

    public final NumberedItem getKind() {
        return kind;
    }

    final void setKind(NumberedItem value) {
        kind = value;
    }

    private DateTimeRange startRange;

    final DateTimeRange getStartRange() {
        return startRange;
    }

    final void setStartRange(DateTimeRange value) {
        startRange = value;
    }

    private DateTimeRange endRange;

    final DateTimeRange getEndRange() {
        return endRange;
    }

    final void setEndRange(DateTimeRange value) {
        endRange = value;
    }

    /**
     * Initializes new instance of {@link DateRangeInfo} class.
     */
    DateRangeInfo() {
        // Field initializers run before this body, so duration and interval already exist as
        // CloneTo targets here. Both start at zero, while the ranges, kind and strings stay null
        // until they are set.
        setDuration(TimeSpan.Zero.Clone());
        setInterval(TimeSpan.Zero.Clone());
    }

    private TimeSpan duration = new TimeSpan();
    private String title;
    private String description;
    private TimeSpan interval = new TimeSpan();
    private NumberedItem kind;

}

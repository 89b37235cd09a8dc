package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * Additional event-specific metadata.
 *
 */
final class EventTimingInfo {
    private TimeSpan offset = new TimeSpan();

    /**
     * Get the offset.
     *
     * @return Offset.
     */
    public final TimeSpan getOffset() {
        return offset;
    }

    final void setOffset(TimeSpan value) {
        value.CloneTo(offset);
    }

    private String title;

    /**
     * Get the title.
     *
     * @return Title.
     */
    public final String getTitle() {
        return title;
    }

    final void setTitle(String value) {
        title = value;
    }

    private String notes;

    /**
     * Get the notes.
     *
     * @return Notes.
     */
    public final String getNotes() {
        return notes;
    }

    final void setNotes(String value) {
        notes = value;
    }

    private TimeSpan delay = new TimeSpan();

    /**
     * Get the delay interval.
     *
     * @return Delay interval.
     */
    public final TimeSpan getDelay() {
        return delay;
    }

    final void setDelay(TimeSpan value) {
        value.CloneTo(delay);
    }

    private IndexedObject recurrence;

    /**
     * Get the recurrence.
     *
     * @return Recurrence.
     */
    public final IndexedObject getRecurrence() {
        return recurrence;
    }

    final void setRecurrence(IndexedObject value) {
        recurrence = value;
    }

    private ZoneTransitionTime startTime;

    /**
     * Get the start time.
     *
     * @return Start time.
     */
    final ZoneTransitionTime getStartTime() {
        return startTime;
    }

    final void setStartTime(ZoneTransitionTime value) {
        startTime = value;
    }

    private ZoneTransitionTime endTime;

    /**
     * Get the end time.
     *
     * @return End time.
     */
    final ZoneTransitionTime getEndTime() {
        return endTime;
    }

    final void setEndTime(ZoneTransitionTime value) {
        endTime = value;
    }

    /**
     * Create a state with zero offset and delay.
     */
    EventTimingInfo() {
        setOffset(TimeSpan.Zero.Clone());
        setDelay(TimeSpan.Zero.Clone());
    }
}

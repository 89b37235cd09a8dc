package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A period of time given by its start and end, as the Exchange clients report it (a calendar
 * event's duration, an out-of-office period, working hours) or are given it (an availability
 * time window).
 */
public class DateRange {
    private DateTime startDateTime = new DateTime();
    private DateTime endDateTime = new DateTime();

    /**
     * Initializes an empty range; start and end are the default DateTime.
     */
    public DateRange() {
    }

    /**
     * Initializes a range from its start and end.
     */
    public DateRange(DateTime start, DateTime end) {
        start.CloneTo(startDateTime);
        end.CloneTo(endDateTime);
    }

    /**
     * Gets the start of the range.
     */
    public DateTime getStartDateTime() {
        return startDateTime;
    }

    /**
     * Sets the start of the range.
     */
    public void setStartDateTime(DateTime value) {
        value.CloneTo(startDateTime);
    }

    /**
     * Gets the end of the range.
     */
    public DateTime getEndDateTime() {
        return endDateTime;
    }

    /**
     * Sets the end of the range.
     */
    public void setEndDateTime(DateTime value) {
        value.CloneTo(endDateTime);
    }
}

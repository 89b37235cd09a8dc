/*
 * Holds a start and an end DateTime and exposes them two ways: as java.util.Date, converted
 * through DateTime on each get and set, and through package-level DateTime accessors. The
 * constructors and setters write into the existing start and end objects through CloneTo instead
 * of replacing the fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.system.DateTime;

/**
 * Represents the time period.
 */
public class Range {
    public Range() {
    }

    public Range(java.util.Date start, java.util.Date end) {
        this(DateTime.fromJava(start), DateTime.fromJava(end));
    }

    Range(DateTime startTime, DateTime endTime) {
        // CloneTo writes into the field objects created by the initializers, which run before this
        // constructor body.
        startTime.CloneTo(start);
        endTime.CloneTo(end);
    }

    /**
     * Gets or sets the lower boundary.
     */
    private DateTime start = new DateTime();

    public final java.util.Date getStart() {
        return DateTime.toJava(startDateTime());
    }

    DateTime startDateTime() {
        // Returns the field object itself rather than a converted value.
        return start;
    }

    public final void setStart(java.util.Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(start);
    }

    /**
     * Gets or sets the upper boundary.
     */
    private DateTime end = new DateTime();

    public final java.util.Date getEnd() {
        return DateTime.toJava(endDateTime());
    }

    DateTime endDateTime() {
        return end;
    }

    public final void setEnd(java.util.Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(end);
    }

    /**
     * This method overrides the toString method
     */
    @Override
    public String toString() {
        return StringHelper.format(EncodedStrings.decode(new byte[]{}),
                new Object[]{TypeCast.box(start), TypeCast.box(end)});
    }
}

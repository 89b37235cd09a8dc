/*
 * Holds a start and end DateTime pair and exposes it two ways: as java.util.Date through the
 * public accessors, which convert with DateTime.fromJava and toJava, and as DateTime through the
 * package-private ones.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

/** Represents the Range of DateTime*/
public class Range {
    public Range() {
    }

    public Range(java.util.Date start, java.util.Date end) {
        this(DateTime.fromJava(start), DateTime.fromJava(end));
    }

    /**
     * The start and end fields are initialized at their declarations, which run before this body,
     * so CloneTo always has a non-null target.
     */
    Range(DateTime start, DateTime end) {
        start.CloneTo(this.start);
        end.CloneTo(this.end);
    }

    private DateTime start = new DateTime();
    public final java.util.Date getStart() {
        return DateTime.toJava(getStartDateTime());
    }

    /**
     * Returns the stored field itself, whereas the setters write into the existing field through
     * CloneTo.
     */
    DateTime getStartDateTime() {
        return start;
    }

    public final void setStart(java.util.Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(start);
    }

    private DateTime end = new DateTime();
    public final java.util.Date getEnd() {
        return DateTime.toJava(getEndDateTime()); 
    }

    DateTime getEndDateTime() {
        return end;
    }

    public final void setEnd(java.util.Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(end);
    }

    /** A String that represents the current Range */
    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { com.aspose.email.internal.hu.ResponseCodeFormatter.box(start), com.aspose.email.internal.hu.ResponseCodeFormatter.box(end) });
    }
}

/*
 * Holds a start and end DateTime, exposed both as java.util.Date and as internal DateTime values,
 * and formats both into a string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

public class Range {

    public Range() {
    }

    public Range(Date startDate, Date endDate) {
        this(DateTime.fromJava(startDate), DateTime.fromJava(endDate));
    }

    /**
     * The field initializers below run before this body, so start and end already exist and the
     * arguments are copied into them.
     */
    Range(DateTime startTime, DateTime endTime) {
        startTime.CloneTo(this.start);
        endTime.CloneTo(this.end);
    }

    private DateTime start = new DateTime();

    public final Date getStart() {
        return DateTime.toJava(getStartDateTime());
    }

    DateTime getStartDateTime() {
        return this.start;
    }

    public final void setStart(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    /**
     * Copies into the existing field instead of keeping the caller's object, while
     * getStartDateTime hands out that field itself.
     */
    void setStartDateTime(DateTime value) {
        value.CloneTo(this.start);
    }

    private DateTime end = new DateTime();

    public final Date getEnd() {
        return DateTime.toJava(getEndDateTime());
    }

    DateTime getEndDateTime() {
        return this.end;
    }

    public final void setEnd(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(this.end);
    }

    @Override
    public String toString() {
        return StringHelper.format(
                ResourceStringReader.decodeString(
                        new byte[] {}),
                new Object[] { TypeHelper.box(this.start), TypeHelper.box(this.end) });
    }

}

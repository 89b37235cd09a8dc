/*
 * Holds a start and end DateTime, shown as java.util.Date through the public accessors and as
 * DateTime inside the package. Each constructor and setter writes the incoming value into the
 * field's own DateTime instance with CloneTo and does not keep the caller's object.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;

import java.util.Date;

public class Range {
    public Range() {
    }

    /**
     * Field initializers run before this body, so start and end already hold DateTime instances
     * that CloneTo can fill.
     */
    Range(DateTime start, DateTime end) {
        start.CloneTo(this.start);
        end.CloneTo(this.end);
    }

    public Range(Date start, Date end) {
        this(DateTime.fromJava(start), DateTime.fromJava(end));
    }

    DateTime getStartDateTime() {
        return start;
    }

    public Date getStart() {
        return DateTime.toJava(getStartDateTime());
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(this.start);
    }

    public void setStart(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    private DateTime start = new DateTime();

    DateTime getEndDateTime() {
        return end;
    }

    public Date getEnd() {
        return DateTime.toJava(getEndDateTime());
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(this.end);
    }

    public void setEnd(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    private DateTime end = new DateTime();

    @Override
    public String toString() {
        // Both bounds are boxed and placed into a two-argument format pattern, start first.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.helpers.BitHelper.box(start), com.aspose.email.internal.helpers.BitHelper.box(end)});
    }

}

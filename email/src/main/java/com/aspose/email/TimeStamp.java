/*
 * Holds a date-time taken at construction and a format string that toString applies to it. equals,
 * isSameTime and the static areEqual compare only the date-time, and isSameTime returns false for
 * a null argument.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.DateTime;

abstract class TimeStamp {
    private DateTime dateTime = new DateTime();
    public final DateTime getTime() {
        return dateTime;
    }

    private final String format;
    protected TimeStamp(DateTime time, String format) {
        time.CloneTo(dateTime);
        this.format = format;
    }

    public static boolean areEqual(TimeStamp left, TimeStamp right) {
        TimeStamp ts1 = left, ts2 = right;
        // Two nulls count as equal and a single null as unequal; otherwise only the date-times
        // decide, whatever the formats.
        if (ts1 == null && ts2 == null) return true;
        if (ts1 == null) return false;
        if (ts2 == null) return false;
        return DateTime.op_Equality(left.dateTime, right.dateTime);
    }

    @Override
    public boolean equals(Object obj) {
        return isSameTime(TypeHelper.cast(obj, TimeStamp.class));
    }

    @Override
    public int hashCode() {
        return format.hashCode();
    }

    public boolean isSameTime(TimeStamp other) {
        if (other == null) return false;
        return DateTime.op_Equality(other.dateTime, dateTime);
    }

    @Override
    public String toString() {
        return dateTime.toString(format);
    }
}

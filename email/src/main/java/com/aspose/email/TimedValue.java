/*
 * Base for a date-time paired with a format string, where toString shows the time in that format.
 * Equality compares only the times, and the format takes no part in it.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.DateTime;

abstract class TimedValue {
    private DateTime time = new DateTime();
    public final DateTime getTime() {
        return time;
    }

    private final String format;

    protected TimedValue(DateTime time, String format) {
        // The field is filled from the argument through CloneTo rather than pointing at the
        // argument itself.
        time.CloneTo( this.time);
        this.format = format;
    }

    public static boolean areEqual(TimedValue obj1, TimedValue obj2) {
        TimedValue left = obj1;
        TimedValue right = obj2;
        // Two nulls count as equal and exactly one null as unequal; otherwise only the times are
        // compared.
        if (left == null && right == null) {
            return true;
        }
        if (left == null)
            return false;

        if (right == null)
            return false;

        return (DateTime.op_Equality(obj1.time , obj2.time));
    }

    @Override
    public boolean equals(Object obj) {
        // TypeHelper.as yields null for an object that is not a TimedValue, and isEqualTo returns
        // false for null.
        return this.isEqualTo(TypeHelper.as(obj, TimedValue.class));
    }

    @Override
    public int hashCode() {
        return this.format.hashCode();
    }

    public boolean isEqualTo(TimedValue other) {
        if (other == null) {
            return false;
        }

        return DateTime.op_Equality(other.time , this.time);
    }

    @Override
    public String toString() {
        // The stored format string decides how the time is written out.
        return this.time.toString(this.format);
    }


}

/*
 * Pairs an EventCategory with a date held as an internal DateTime, exposed as java.util.Date in
 * the public accessors. Equality compares the toString text, which formats category and date
 * together. Hashing uses the date alone, and ordering compares dates only.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.DateTime;

import java.util.Date;

public class CustomerEvent implements Comparable {
    private EventCategory category;
    private DateTime dateTime;

    /**
     * The DateTime exists from construction because setDateTime copies into it rather than
     * replacing it.
     */
    public CustomerEvent() {
        dateTime = new DateTime();
    }

    public final EventCategory getCategory() {
        return category;
    }

    public final void setCategory(EventCategory value) {
        category = value;
    }

    public final Date getDate() {
        return DateTime.toJava(getDateTime());
    }

    DateTime getDateTime() {
        return dateTime;
    }

    public final void setDate(Date value) {
        setDateTime(DateTime.fromJava(value));
    }

    void setDateTime(DateTime value) {
        value.CloneTo(dateTime);
    }

    @Override
    public String toString() {
        return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{
                getCategory(), TypeCast.box(getDateTime())
        });
    }

    public int hashCode() {
        return getDateTime().hashCode();
    }

    /**
     * Null is rejected with AsposeArgumentNullException; otherwise this returns the argument's own
     * hash, not this instance's.
     */
    public final int hashCode(CustomerEvent value) {
        if (value == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        return value.hashCode();
    }

    @Override
    public boolean equals(Object value) {
        if (value == null) {
            return false;
        }

        // A non-null object of another type raises AsposeArgumentException instead of returning
        // false.
        if (!(TypeCast.isInstanceOf(value,
                CustomerEvent.class))) {
            throw new AsposeArgumentException("Parameter type is not supported");
        }

        return equals((CustomerEvent) value);
    }

    public final boolean equals(CustomerEvent value) {
        if (value == null) {
            return false;
        }

        return StringUtils.areEqual(toString(), value.toString());
    }

    /**
     * Two nulls count as equal and one null as unequal; the receiver itself plays no part.
     */
    public final boolean equals(CustomerEvent value1, CustomerEvent value2) {
        if (value1 == null && value2 == null) {
            return true;
        }

        if (value1 != null && value2 != null) {
            return value1.equals(value2);
        }

        return false;
    }

    public static boolean op_Equality(CustomerEvent value1,
                                      CustomerEvent value2) {
        if (value1 == null && value2 == null) {
            return true;
        }

        if (value1 != null && value2 != null) {
            return value1.equals(value2);
        }

        return false;
    }

    public static boolean op_Inequality(CustomerEvent value1,
                                        CustomerEvent value2) {
        return !op_Equality(value1, value2);
    }

    /**
     * Orders by date only; a null argument makes this event sort after it by returning 1.
     */
    public int compareTo(CustomerEvent value) {
        if (value == null) {
            return 1;
        }

        return DateTime.compare(getDateTime().Clone(),
                value.getDateTime().Clone());
    }
    /**
     * Objects that are not CustomerEvent fail the cast with ClassCastException.
     */
    public int compareTo(Object obj) {
        return compareTo((CustomerEvent)obj);
    }

}

/*
 * Base for dates that wrap a DateTime and print it with a fixed format string. Equality compares
 * only the time. equals and sameTime use DateTime.op_Equality, and equalTimes adds null handling
 * for two dates that may be null.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.DateTime;

abstract class SimpleDate {
    private DateTime time = new DateTime();
    public final DateTime getTime() { return time; }

    private final String defaultFormat;

    protected SimpleDate(DateTime dateTime, String defaultFormatString) {
        dateTime.CloneTo(this.time);
        defaultFormat = defaultFormatString;
    }

    public static boolean equalTimes(SimpleDate simpleDate1, SimpleDate simpleDate2) {
        SimpleDate first = simpleDate1;
        SimpleDate second = simpleDate2;

        // Two nulls count as equal; one null against a date is unequal.
        if (first == null && second == null)
        {
            return true;
        }
        else if (first == null)
        {
            return false;
        }
        else if (second == null)
        {
            return false;
        }

        return DateTime.op_Equality(simpleDate1.time, simpleDate2.time);
    }

    public boolean equals(Object obj){
        // sameTime returns false when the cast gives null.
        return sameTime(TypeCaster.safeCast(obj, SimpleDate.class));
    }

    public int hashCode(){
        // Hashes the format string, not the time.
        return defaultFormat.hashCode();
    }

    public boolean sameTime(SimpleDate simpleDate) {
        if(simpleDate == null){
            return false;
        }

        return DateTime.op_Equality(simpleDate.time, time);
    }

    public String toString() {
        return time.toString(defaultFormat);
    }
}

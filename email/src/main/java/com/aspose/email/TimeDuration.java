/*
 * Holds a signed duration as a sign flag plus non-negative weeks, days, hours, minutes and
 * seconds, written in ISO 8601 duration form such as -P1DT2H. It can be built by tokenizing such
 * text, from four signed components, or from the gap between two DateTimes. addTo applies it to a
 * date, and toString writes it back. Ordering and equality check the sign first, then each field
 * from weeks down to seconds.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class TimeDuration implements Comparable {
    private boolean negative;
    private int weeks;
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * The position of a token in this table selects the case in applyDesignator: 0 and 1 are '+'
     * and '-', positions 3, 4, 6, 7 and 8 set weeks, days, hours, minutes and seconds, and 2 and 5
     * change nothing.
     */
    private static final ValueMapper designatorTable = new ValueMapper("+",
            "-", "", "", "", "", "", "", "");

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public boolean isNegative() {
        return negative;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getWeeks() {
        return weeks;
    }

    public TimeDuration(String timeDuration) {
        negative = false;
        weeks = 0;
        days = 0;
        hours = 0;
        minutes = 0;
        seconds = 0;
        String value;

        String last = null;
        ValueTokenizer tokenizer = new ValueTokenizer(timeDuration,
                XorStringDecoder.decode(new byte[]{}), true);

        // Each token is passed as a designator with the token before it as its value, so a unit
        // that follows a number stores that number; the first token gets a null value.
        while (tokenizer.hasMoreTokens()) {
            value = last;
            last = tokenizer.nextToken();
            applyDesignator(last, value);
        }
    }

    /**
     * A null value, as when a unit is the very first token, leaves the matching field at its 0
     * default.
     */
    private void applyDesignator(String designator, String value) {
        switch (designatorTable.indexOf(designator)) {
            case 0:
                negative = false;
                break;

            case 1:
                negative = true;
                break;

            case 2:
                break;

            case 3:
                if (value != null) {
                    weeks = IntFormatter.parse(value);
                }
                break;

            case 4:
                if (value != null) {
                    days = IntFormatter.parse(value);
                }
                break;

            case 5:
                break;

            case 6:
                if (value != null) {
                    hours = IntFormatter.parse(value);
                }
                break;

            case 7:
                if (value != null) {
                    minutes = IntFormatter.parse(value);
                }
                break;

            case 8:
                if (value != null) {
                    seconds = IntFormatter.parse(value);
                }
                break;

            default:
                break;
        }
    }

    // create time duration
    public TimeDuration(int days, int hours, int minutes, int seconds) {
        // Mixed signs are rejected: (1, -2, 0, 0) throws, while (-1, -2, 0, 0) passes and becomes
        // negative with days 1 and hours 2; all zeros gives a non-negative zero duration.
        if ((days < 0 || hours < 0 || minutes < 0 || seconds < 0) && (days > 0 || hours > 0 || minutes > 0
                || seconds > 0)) {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        this.weeks = 0;

        this.days = IntMath.abs(days);
        this.hours = IntMath.abs(hours);
        this.minutes = IntMath.abs(minutes);
        this.seconds = IntMath.abs(seconds);

        this.negative = days < 0 || hours < 0 || minutes < 0 || seconds < 0;
    }

    // create time duration between two date times
    public TimeDuration(DateTime startDateTime, DateTime endDateTime) {
        // A start after the end marks the duration negative, and the CloneTo calls exchange the
        // two parameter objects so that the subtraction below sees end >= start and yields
        // non-negative parts.
        this.negative = startDateTime.compareTo(endDateTime.Clone()) > 0;

        if (negative) // change argument order
        {
            DateTime temp = startDateTime.Clone();

            endDateTime.CloneTo(startDateTime);
            temp.CloneTo(endDateTime);
        }

        TimeSpan ts = DateTime.op_Subtraction(endDateTime, startDateTime).Clone();

        // Only the days, hours, minutes and seconds of the span are kept, and weeks stays 0, so a
        // span of 10 days 3 hours gives days 10 and hours 3.
        this.days = ts.getDays();
        this.hours = ts.getHours();
        this.minutes = ts.getMinutes();
        this.seconds = ts.getSeconds();
        this.weeks = 0;
    }

    /**
     * The sign is applied by choosing subtraction over addition, since the TimeSpan is built from
     * non-negative fields.
     */
    final DateTime addTo(DateTime value) {
        TimeSpan ts = new TimeSpan(days, hours, minutes, seconds);

        if (isNegative()) {
            return DateTime.op_Subtraction(value, ts);
        }

        return DateTime.op_Addition(value, ts);
    }

    @Override
    public String toString() {
        TextBuilder ds = new TextBuilder();

        if (negative) {
            ds.append('-');
        }

        ds.append('P');

        // A positive week count returns at once, so weeks never appear together with other units;
        // weeks 2 gives P2W.
        if (weeks > 0) {
            ds.appendNumber(weeks);
            ds.append('W');
            return ds.toString();
        }

        if (days > 0) {
            ds.appendNumber(days);
            ds.append('D');
        }

        // The 'T' separator is written only when a time part is non-zero, e.g. days 1, hours 2,
        // seconds 5 gives P1DT2H5S.
        if (hours > 0 || minutes > 0 || seconds > 0) {
            ds.append('T');

            if (hours > 0) {
                ds.appendNumber(hours);
                ds.append('H');
            }

            if (minutes > 0) {
                ds.appendNumber(minutes);
                ds.append('M');
            }

            if (seconds > 0) {
                ds.appendNumber(seconds);
                ds.append('S');
            }
        }

        // An all-zero duration gets a decoded suffix, so the output is not just the bare 'P'.
        if (hours + minutes + seconds + days + weeks == 0) {
            ds.append(XorStringDecoder.decode(new byte[]{}));
        }

        return ds.toString();
    }

    protected boolean isEqualTo(TimeDuration other) {
        if (negative == other.negative && days == other.days && weeks == other.weeks && hours == other.hours
                && minutes == other.minutes && seconds == other.seconds) {
            return true;
        }

        return false;
    }

    /**
     * A null argument sorts below any instance. When the signs differ, a negative this returns
     * Integer.MAX_VALUE, so a negative duration sorts after a positive one. With equal signs,
     * fields are compared by plain difference from weeks down, with no flip for negatives, so -P2D
     * sorts above -P1D.
     */
    public int compareValues(TimeDuration other) {
        if (other == null) {
            return 1;
        }

        if (this.isNegative() != other.isNegative()) {
            if (this.isNegative()) {
                return Integer.MAX_VALUE;
            }

            return Integer.MIN_VALUE;
        }

        if (this.getWeeks() != other.getWeeks()) {
            return this.getWeeks() - other.getWeeks();
        }

        if (this.getDays() != other.getDays()) {
            return this.getDays() - other.getDays();
        }

        if (this.getHours() != other.getHours()) {
            return this.getHours() - other.getHours();
        }

        if (this.getMinutes() != other.getMinutes()) {
            return this.getMinutes() - other.getMinutes();
        }

        return this.getSeconds() - other.getSeconds();
    }

    @Override
    public boolean equals(Object o) {
        // Equality requires the exact same runtime type, then matching sign and all five fields
        // via isEqualTo.
        if (ReferenceComparer.referenceEquals(null, o)) {
            return false;
        }

        if (ReferenceComparer.referenceEquals(this, o)) {
            return true;
        }

        if (ReferenceComparer.getType(o) != ReferenceComparer.getType(this)) {
            return false;
        }

        return isEqualTo((TimeDuration) o);
    }

    @Override
    public int hashCode() {
        // Only days, hours, minutes and seconds feed the hash; this still agrees with equals,
        // because equal objects share those four fields.
        int hashCode = 0;

        hashCode = (hashCode * 397) ^ this.days;
        hashCode = (hashCode * 397) ^ this.hours;
        hashCode = (hashCode * 397) ^ this.minutes;
        hashCode = (hashCode * 397) ^ this.seconds;
        return hashCode;
    }

    /**
     * The argument is cast without a type check, so a non-TimeDuration fails the cast, while null
     * reaches compareValues and yields 1.
     */
    @Override
    public int compareTo(Object other) {
        return compareValues((TimeDuration) other);
    }
}

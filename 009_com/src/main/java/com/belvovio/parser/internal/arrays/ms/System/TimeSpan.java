/*
 * Stores a duration as a signed count of ticks, at 10,000,000 ticks per second, 10,000 per
 * millisecond and 864,000,000,000 per day. Constructors that take days, hours, minutes and seconds
 * build the count through computeTicks. The accessors recover each part with division and
 * remainder, which truncate toward zero. toString prints [-][d.]hh:mm:ss[.fffffff]. Comparison,
 * equality and the hash code all use the tick count alone.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.OverflowException;
import com.belvovio.parser.internal.compat.arrays.ms.System.Text.LineFeedChar;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TimeSpan extends CloneableObject
        implements Comparable {
    public static TimeSpan MaxValue = new TimeSpan(Long.MAX_VALUE);
    public static TimeSpan MinValue = new TimeSpan(Long.MIN_VALUE);
    public static TimeSpan Zero = new TimeSpan(0L);
    /**
     * Each tick is 100 nanoseconds, because a day is 864,000,000,000 ticks.
     */
    private long ticks;

    public TimeSpan() {
    }

    public TimeSpan(
            long ticks) {
        this.ticks = ticks;
    }

    public TimeSpan(int hours,
                    int minutes,
                    int seconds) {
        // res is reset by computeTicks. Because throwExcp is true, an out-of-range day sum throws
        // instead of returning false.
        long[] res = {this.ticks};
        TimeSpan.computeTicks(0, hours, minutes, seconds, 0, true, res);
        this.ticks = res[0];
    }

    public TimeSpan(int days,
                    int hours,
                    int minutes,
                    int seconds) {
        long[] res = {this.ticks};
        TimeSpan.computeTicks(days, hours, minutes, seconds, 0, true, res);
        this.ticks = res[0];
    }

    /**
     * Writes the tick total into res[0] and returns true. On a detected overflow it either throws
     * ArgumentOutOfRangeException or returns false with res[0] left at 0, depending on throwExcp.
     */
    static boolean computeTicks(int day,
                                int hour,
                                int minute,
                                int second,
                                int millisecond,
                                boolean throwExcp,
                                long[] res) {
        // The hour, minute and second sum is computed in int and becomes long only at the
        // multiplication by 1000L. For 1 h 2 min 3 s that is 3723 s, or 3,723,000 ms.
        long t = ((hour * 3600) + (minute * 60) + second) * 1000L + millisecond;
        // Converts milliseconds to ticks, so 3,723,000 ms becomes 37,230,000,000 ticks.
        t *= 10000L;
        // Cleared first so that a failed call leaves 0 in the out slot.
        res[0] = 0;

        long prev;
        boolean overflowError = false;

        // Adding a positive day count to a non-negative t can only overflow by wrapping to a
        // negative value. A negative t is instead checked by whether the sum fell below its
        // starting value. One day added to 37,230,000,000 gives 901,230,000,000.
        if (day > 0) {
            long dayTicks = 864000000000L * day;
            if (t < 0) {
                prev = t;
                t += dayTicks;
                overflowError = prev > t;
            } else {
                t += dayTicks;
                overflowError = t < 0;
            }
        } // Check for minus time.
        else if (day < 0) {
            // Mirrors the positive case. A non-positive t plus negative days overflows only by
            // wrapping above zero, and a positive t is checked against its starting value.
            long dayTicks = 864000000000L * day;
            if (t <= 0) {
                t += dayTicks;
                overflowError = t > 0;
            } else {
                prev = t;
                t += dayTicks;
                overflowError = t > prev;
            }
        }
        if (overflowError) {

            if (throwExcp) {
                throw new ArgumentOutOfRangeException("The timespan is too big or too small.");
            }

            return false;
        }

        res[0] = t;
        return true;
    }

    /**
     * Truncates toward zero, so each part carries the sign of ticks. For -1.5 days, or
     * -1,296,000,000,000 ticks, getDays is -1 and getHours is -12.
     */
    public int getDays() {
        return (int) (this.ticks / 864000000000L);
    }

    public int getHours() {
        // The remainder keeps only the part below a day, and division by 36,000,000,000 ticks per
        // hour gives a value from -23 to 23.
        return (int) ((this.ticks % 864000000000L) / 36000000000L);
    }

    public int getMinutes() {
        // The remainder keeps only the part below an hour, and 600,000,000 ticks make a minute.
        return (int) ((this.ticks % 36000000000L) / 600000000L);
    }

    public int getSeconds() {
        // The remainder keeps only the part below a minute, and 10,000,000 ticks make a second.
        return (int) ((this.ticks % 600000000L) / 10000000L);
    }

    public long getTicks() {
        return this.ticks;
    }

    public double getTotalDays() {
        // Divides by 8.64E11 ticks per day, keeping the fraction as a double.
        return this.ticks / 8.64E11;
    }

    public double getTotalSeconds() {
        return this.ticks / 1E07;
    }

    /**
     * Both arguments must be non-null. The result is always -1, 0 or 1.
     */
    public static int compare(TimeSpan val1,
                              TimeSpan val2) {
        if (val1.ticks < val2.ticks) {
            return -1;
        } else if (val1.ticks > val2.ticks) {
            return 1;
        }

        return 0;
    }

    /**
     * A null argument compares as smaller, giving 1. The copies hold the same ticks, so the result
     * equals comparing the two objects directly.
     */
    public int compareWith(
            TimeSpan value) {
        if (value == null) {
            return 1;
        }

        return TimeSpan.compare(this.duplicate(), value.duplicate());
    }

    @Override
    public boolean equals(
            Object value) {
        // Accepts any TimeSpan, including subclasses, and compares only the ticks.
        if (!(value instanceof TimeSpan)) {
            return false;
        }

        return this.ticks == ((TimeSpan) value).ticks;
    }

    public static boolean opEquality(
            TimeSpan val1,
            TimeSpan val2) {
        // A null argument throws NullPointerException.
        return val1.ticks == val2.ticks;
    }

    public static TimeSpan fromMilliseconds(double value) {
        // Passes the number of ticks in one millisecond as the scale.
        return TimeSpan.fromDouble(value, 10000L);
    }

    /**
     * Rejects NaN with ArgumentException and rejects infinities or values outside the long range
     * with OverflowException. The value is then rounded to whole milliseconds with HALF_UP and
     * multiplied by 10,000 ticks. For example, 1.5 becomes 2 and then 20,000 ticks, while -1.5
     * becomes -2 and then -20,000 ticks.
     */
    private static TimeSpan fromDouble(double value, long scale) {
        if (DoubleHelper.isNaN(value)) {
            throw new ArgumentException("Value cannot be NaN.", "value");
        }

        if (DoubleHelper.isNegativeInfinity(value) || DoubleHelper.isPositiveInfinity(value) || (value < TimeSpan.MinValue.getTicks()) || (value > TimeSpan.MaxValue.getTicks())) {
            throw new OverflowException("Outside range [MinValue,MaxValue]");
        }

        BigDecimal res = BigDecimal.valueOf(value * (scale / 10000L))
                .setScale(0, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(10000L));

        // Checks the result after scaling, because the value was only checked against the tick
        // bounds before it was multiplied by 10,000.
        if (res.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) <= 0 && res.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) >= 0) {
            return new TimeSpan(res.longValue());
        }

        throw new OverflowException("Resulting timespan is too big.");
    }

    public static TimeSpan fromTicks(long value) {
        return new TimeSpan(value);
    }

    @Override
    public int hashCode() {
        // Hashes the ticks with Int64.hashCodeOf, which keeps the hash consistent with equals.
        return Int64.hashCodeOf(this.ticks);
    }

    @Override
    public String toString() {
        LineFeedChar result = new LineFeedChar(14);
        // The sign is written once at the front. Every part below is printed through Math.abs,
        // because each part shares the negative sign.
        if (this.ticks < 0) {
            result.append('-');
        }
        // The day part and its '.' appear only when there is at least one whole day. So -1.5 days
        // prints as "-1.12:00:00".
        if (this.getDays() != 0) {
            result.append(Math.abs(this.getDays()));
            result.append('.');
        }

        // Two-digit fields come from Int32.toString with "D2", which uses the invariant number
        // info.
        result.append(Int32.toString(Math.abs(this.getHours()), "D2"));
        result.append(':');
        result.append(Int32.toString(Math.abs(this.getMinutes()), "D2"));
        result.append(':');
        result.append(Int32.toString(Math.abs(this.getSeconds()), "D2"));

        // Sub-second ticks are printed as exactly seven digits after a '.', and only when they are
        // non-zero. 37,235,000,000 ticks print as "01:02:03.5000000".
        int frac = (int) Math.abs(this.ticks % 10000000L);
        if (frac != 0) {
            result.append('.');
            result.append(Int32.toString(frac, "D7"));
        }

        return result.toString();
    }

    public static boolean opGreaterThan(
            TimeSpan val1,
            TimeSpan val2) {
        // A null operand makes the result false rather than throwing, so opGreaterThan and
        // opLessThan are then both false.
        if ((val1 == null) || (val2 == null)) {
            return false;
        }

        return val1.ticks > val2.ticks;
    }

    public static boolean opLessThan(
            TimeSpan val1,
            TimeSpan val2) {
        if ((val1 == null) || (val2 == null)) {
            return false;
        }

        return val1.ticks < val2.ticks;
    }

    /**
     * Overwrites only the target's tick count.
     */
    public void copyTo(TimeSpan target) {
        target.ticks = this.ticks;
    }

    public TimeSpan duplicate() {
        TimeSpan result = new TimeSpan();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public int compareTo(Object x0) {
        return compareWith((TimeSpan) x0);
    }
}

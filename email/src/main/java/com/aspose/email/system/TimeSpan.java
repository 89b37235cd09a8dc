/*
 * Represents a signed duration as a single long count of 100-nanosecond ticks and derives every
 * other unit from that count through the Ticks* constants. Spans are built from raw ticks, from
 * integer day, hour, minute, second and millisecond parts, or from a double that interval scales
 * to whole milliseconds. add, subtract and negate detect 64-bit overflow from the sign bits of
 * operands and result. The op_* and alias statics forward to the instance methods or compare tick
 * counts directly. toString writes the [-][d.]hh:mm:ss[.fffffff] layout, and parse reads that
 * layout plus a bare day count and a d:hh:mm form.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.OverflowException;

/**
 * A signed length of time, held as a count of 100-nanosecond ticks.
 */
public class TimeSpan implements Comparable<TimeSpan>, Cloneable
{
    /**
     * The chain gives 10,000 ticks per millisecond, 10,000,000 per second, 600,000,000 per minute,
     * 36,000,000,000 per hour and 864,000,000,000 per day.
     */
    public static final long TicksPerMillisecond = 10000L;
    public static final long TicksPerSecond = TicksPerMillisecond * 1000L;
    public static final long TicksPerMinute = TicksPerSecond * 60L;
    public static final long TicksPerHour = TicksPerMinute * 60L;
    public static final long TicksPerDay = TicksPerHour * 24L;

    /**
     * Zero, ZERO and zero are one shared instance, as are MaxValue and MAX_VALUE. Because CloneTo,
     * cloneTo, copyTo and copyFrom overwrite the ticks of an existing instance, a shared constant
     * must never be their target, or every user of the constant would see the new value.
     */
    public static final TimeSpan Zero = new TimeSpan(0L);
    public static final TimeSpan ZERO = Zero;
    public static final TimeSpan zero = Zero;
    public static final TimeSpan MaxValue = new TimeSpan(Long.MAX_VALUE);
    public static final TimeSpan MAX_VALUE = MaxValue;
    public static final TimeSpan MinValue = new TimeSpan(Long.MIN_VALUE);

    /**
     * This is the only state. Every accessor, comparison, hash code and text form is computed from
     * it.
     */
    private long ticks;

    public TimeSpan()
    {
    }

    public TimeSpan(long ticks)
    {
        this.ticks = ticks;
    }

    public TimeSpan(int hours, int minutes, int seconds)
    {
        this(0, hours, minutes, seconds, 0);
    }

    public TimeSpan(int days, int hours, int minutes, int seconds)
    {
        this(days, hours, minutes, seconds, 0);
    }

    /**
     * The parts are summed in whole milliseconds before scaling, and any part may be negative or
     * beyond its usual range. For example, (1, 2, 3, 4, 5) gives (86400 + 7200 + 180 + 4) * 1000 +
     * 5 = 93,784,005 ms, which is 937,840,050,000 ticks.
     */
    public TimeSpan(int days, int hours, int minutes, int seconds, int milliseconds)
    {
        long ms = ((long) days * 86400L + (long) hours * 3600L + (long) minutes * 60L + seconds) * 1000L + milliseconds;
        // The millisecond total must lie within ±922,337,203,685,477, or multiplying by 10,000
        // would overflow a long.
        if (ms > Long.MAX_VALUE / TicksPerMillisecond || ms < Long.MIN_VALUE / TicksPerMillisecond)
        {
            throw new ArgumentOutOfRangeException(null, "TimeSpan overflowed because the duration is too long.");
        }
        this.ticks = ms * TicksPerMillisecond;
    }

    public long getTicks()
    {
        return ticks;
    }

    /**
     * The component getters divide with truncation toward zero, so a negative span gives negative
     * components. For example, a span of -90 minutes has getHours -1 and getMinutes -30.
     */
    public int getDays()
    {
        return (int) (ticks / TicksPerDay);
    }

    public int getHours()
    {
        return (int) ((ticks / TicksPerHour) % 24);
    }

    public int getMinutes()
    {
        return (int) ((ticks / TicksPerMinute) % 60);
    }

    public int getSeconds()
    {
        return (int) ((ticks / TicksPerSecond) % 60);
    }

    public int getMilliseconds()
    {
        return (int) ((ticks / TicksPerMillisecond) % 1000);
    }

    /**
     * The total getters divide in double and keep the fraction. For example, 90 minutes gives
     * getTotalHours 1.5.
     */
    public double getTotalDays()
    {
        return (double) ticks / TicksPerDay;
    }

    public double getTotalHours()
    {
        return (double) ticks / TicksPerHour;
    }

    public double getTotalMinutes()
    {
        return (double) ticks / TicksPerMinute;
    }

    public double getTotalSeconds()
    {
        return (double) ticks / TicksPerSecond;
    }

    public double getTotalMilliseconds()
    {
        double ms = (double) ticks / TicksPerMillisecond;
        // The result is clamped to the same millisecond range that the constructors and interval
        // accept.
        if (ms > Long.MAX_VALUE / TicksPerMillisecond)
        {
            return Long.MAX_VALUE / TicksPerMillisecond;
        }
        if (ms < Long.MIN_VALUE / TicksPerMillisecond)
        {
            return Long.MIN_VALUE / TicksPerMillisecond;
        }
        return ms;
    }

    /** Whole milliseconds of the span, as java.util timing calls expect them. */
    public static long toMilliseconds(TimeSpan value)
    {
        // Integer division truncates toward zero, so 15,000 ticks give 1 ms and -15,000 ticks give
        // -1 ms.
        return value.ticks / TicksPerMillisecond;
    }

    public static TimeSpan fromTicks(long value)
    {
        return new TimeSpan(value);
    }

    public static TimeSpan fromDays(double value)
    {
        // Each from* method passes interval its unit's length in milliseconds; a day is
        // 86,400,000.
        return interval(value, 86400000L);
    }

    public static TimeSpan fromHours(double value)
    {
        return interval(value, 3600000L);
    }

    public static TimeSpan fromMinutes(double value)
    {
        return interval(value, 60000L);
    }

    public static TimeSpan fromSeconds(double value)
    {
        return interval(value, 1000L);
    }

    public static TimeSpan fromMilliseconds(double value)
    {
        return interval(value, 1L);
    }

    /** A span of the given number of milliseconds. */
    public static TimeSpan fromDouble(double milliseconds)
    {
        return interval(milliseconds, 1L);
    }

    private static TimeSpan interval(double value, long scale)
    {
        // NaN is rejected first because it fails both range comparisons below and would otherwise
        // come out as a zero span.
        if (Double.isNaN(value))
        {
            throw new ArgumentException("TimeSpan does not accept floating point Not-a-Number values.");
        }
        // Precision is whole milliseconds. fromMinutes(0.5) gives 30,000 ms, or 300,000,000 ticks.
        // fromMilliseconds(-2.5) gives -3 ms, and fromMilliseconds(0.4) gives zero.
        double ms = value * scale;
        // whole milliseconds, rounded half away from zero
        double rounded = ms >= 0 ? Math.floor(ms + 0.5) : Math.ceil(ms - 0.5);
        // Infinite inputs also fail this check and throw OverflowException.
        if (rounded > Long.MAX_VALUE / TicksPerMillisecond || rounded < Long.MIN_VALUE / TicksPerMillisecond)
        {
            throw new OverflowException("TimeSpan overflowed because the duration is too long.");
        }
        return new TimeSpan((long) rounded * TicksPerMillisecond);
    }

    public TimeSpan add(TimeSpan ts)
    {
        long result = ticks + ts.ticks;
        // Overflow can only occur when both operands have the same sign, and it shows as a result
        // whose sign differs from theirs. Here >> 63 yields 0 or -1 as the sign. For example,
        // MaxValue plus one tick wraps to Long.MIN_VALUE and throws.
        if ((ticks >> 63) == (ts.ticks >> 63) && (ticks >> 63) != (result >> 63))
        {
            throw new OverflowException("TimeSpan overflowed because the duration is too long.");
        }
        return new TimeSpan(result);
    }

    public TimeSpan subtract(TimeSpan ts)
    {
        long result = ticks - ts.ticks;
        // Subtraction can only overflow when the operands' signs differ. For example, MinValue
        // minus one tick wraps to a positive value and throws.
        if ((ticks >> 63) != (ts.ticks >> 63) && (ticks >> 63) != (result >> 63))
        {
            throw new OverflowException("TimeSpan overflowed because the duration is too long.");
        }
        return new TimeSpan(result);
    }

    public TimeSpan negate()
    {
        // Long.MIN_VALUE has no positive counterpart in a long.
        if (ticks == Long.MIN_VALUE)
        {
            throw new OverflowException("Negating the minimum value of a twos complement number is invalid.");
        }
        return new TimeSpan(-ticks);
    }

    public TimeSpan duration()
    {
        return new TimeSpan(ticks >= 0 ? ticks : -ticks);
    }

    public static TimeSpan add(TimeSpan t1, TimeSpan t2)
    {
        return t1.add(t2);
    }

    public static TimeSpan op_Addition(TimeSpan t1, TimeSpan t2)
    {
        return t1.add(t2);
    }

    public static TimeSpan _op_Addition(TimeSpan t1, TimeSpan t2)
    {
        return t1.add(t2);
    }

    public static TimeSpan op_Subtraction(TimeSpan t1, TimeSpan t2)
    {
        return t1.subtract(t2);
    }

    public static TimeSpan _op_Subtraction(TimeSpan t1, TimeSpan t2)
    {
        return t1.subtract(t2);
    }

    public static TimeSpan op_UnaryNegation(TimeSpan t)
    {
        return t.negate();
    }

    /**
     * The op_* comparisons read the tick fields directly, so both arguments must be non-null.
     */
    public static boolean op_Equality(TimeSpan t1, TimeSpan t2)
    {
        return t1.ticks == t2.ticks;
    }

    public static boolean op_Inequality(TimeSpan t1, TimeSpan t2)
    {
        return t1.ticks != t2.ticks;
    }

    public static boolean op_LessThan(TimeSpan t1, TimeSpan t2)
    {
        return t1.ticks < t2.ticks;
    }

    public static boolean lessThan(TimeSpan t1, TimeSpan t2)
    {
        return t1.ticks < t2.ticks;
    }

    public static boolean op_LessThanOrEqual(TimeSpan t1, TimeSpan t2)
    {
        return t1.ticks <= t2.ticks;
    }

    public static boolean op_GreaterThan(TimeSpan t1, TimeSpan t2)
    {
        return t1.ticks > t2.ticks;
    }

    public static boolean _op_GreaterThan(TimeSpan t1, TimeSpan t2)
    {
        return t1.ticks > t2.ticks;
    }

    public static boolean greaterThan(TimeSpan t1, TimeSpan t2)
    {
        return t1.ticks > t2.ticks;
    }

    public static boolean op_GreaterThanOrEqual(TimeSpan t1, TimeSpan t2)
    {
        return t1.ticks >= t2.ticks;
    }

    public static int compare(TimeSpan t1, TimeSpan t2)
    {
        return Long.compare(t1.ticks, t2.ticks);
    }

    public int compareTo(TimeSpan other)
    {
        // A null argument sorts before every span.
        return other == null ? 1 : Long.compare(ticks, other.ticks);
    }

    public boolean equals(Object obj)
    {
        return obj instanceof TimeSpan && ((TimeSpan) obj).ticks == ticks;
    }

    public int hashCode()
    {
        // Folds the high and low 32 bits with XOR, the same way Long.hashCode does, so spans that
        // are equal also hash alike.
        return (int) ticks ^ (int) (ticks >> 32);
    }

    /**
     * Clone, copy and clone each return a new instance with the same ticks, so later changes
     * through CloneTo or copyFrom on one instance do not reach the other.
     */
    public TimeSpan Clone()
    {
        return new TimeSpan(ticks);
    }

    public TimeSpan copy()
    {
        return new TimeSpan(ticks);
    }

    public Object clone()
    {
        return new TimeSpan(ticks);
    }

    /**
     * CloneTo, cloneTo and copyTo write this span's ticks into the given instance, and copyFrom
     * reads the other way. These are the only members that change an existing TimeSpan.
     */
    public void CloneTo(TimeSpan that)
    {
        that.ticks = ticks;
    }

    public void cloneTo(TimeSpan that)
    {
        that.ticks = ticks;
    }

    public void copyTo(TimeSpan that)
    {
        that.ticks = ticks;
    }

    public void copyFrom(TimeSpan that)
    {
        ticks = that.ticks;
    }

    /** Constant ("c") format: [-][d.]hh:mm:ss[.fffffff]. */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        long t = ticks;
        if (t < 0)
        {
            sb.append('-');
        }
        // The day count and the remainder are taken before Math.abs, so the sign is written only
        // once, at the front. For example, 937,840,050,000 ticks give 1 day and 73,840,050,000
        // ticks, which print as "1.02:03:04.0050000".
        long days = Math.abs(t / TicksPerDay);
        long rest = Math.abs(t % TicksPerDay);
        if (days != 0)
        {
            sb.append(days).append('.');
        }
        appendTwo(sb, (int) (rest / TicksPerHour));
        sb.append(':');
        appendTwo(sb, (int) (rest / TicksPerMinute % 60));
        sb.append(':');
        appendTwo(sb, (int) (rest / TicksPerSecond % 60));
        // The fraction is the ticks below one second, left-padded to seven digits, so 50,000 ticks
        // (5 ms) print as ".0050000". A zero fraction is left out entirely.
        int fraction = (int) (rest % TicksPerSecond);
        if (fraction != 0)
        {
            String f = Integer.toString(fraction);
            sb.append('.');
            for (int i = f.length(); i < 7; i++)
            {
                sb.append('0');
            }
            sb.append(f);
        }
        return sb.toString();
    }

    /**
     * Pads one-digit values with a leading zero. Hours here are 0 to 23, and minutes and seconds
     * are 0 to 59.
     */
    private static void appendTwo(StringBuilder sb, int value)
    {
        if (value < 10)
        {
            sb.append('0');
        }
        sb.append(value);
    }

    /**
     * Parses [ws][-]{ d | [d.]hh:mm[:ss[.ff]] }[ws]; a day count may also be followed by ':' (d:hh:mm[:ss]).
     */
    public static TimeSpan parse(String s)
    {
        // The single-element array serves as the out parameter that tryParse fills.
        TimeSpan[] result = new TimeSpan[1];
        if (s == null)
        {
            throw new ArgumentNullException("s");
        }
        if (!tryParse(s, result))
        {
            throw new FormatException("String was not recognized as a valid TimeSpan.");
        }
        return result[0];
    }

    /**
     * result must have at least one element. On failure it receives a zero span, not the earlier
     * contents.
     */
    public static boolean tryParse(String s, TimeSpan[] result)
    {
        long t = parseTicks(s);
        if (t == Long.MIN_VALUE)
        {
            result[0] = new TimeSpan();
            return false;
        }
        result[0] = new TimeSpan(t);
        return true;
    }

    // Long.MIN_VALUE marks a string that does not parse
    private static long parseTicks(String s)
    {
        // A null string yields the sentinel, so tryParse(null) returns false, while parse throws
        // ArgumentNullException before it gets here.
        if (s == null)
        {
            return Long.MIN_VALUE;
        }
        s = s.trim();
        boolean negative = false;
        if (s.startsWith("-"))
        {
            negative = true;
            s = s.substring(1);
        }
        else if (s.startsWith("+"))
        {
            s = s.substring(1);
        }
        if (s.length() == 0)
        {
            return Long.MIN_VALUE;
        }
        try
        {
            long days = 0;
            String time = s;
            // The layout is chosen by the first colon and the first dot. With no colon, the whole
            // string is a day count, and any dot fails. A dot before the first colon ends the day
            // count. Otherwise the whole string is the time part. For example, "7" is seven days
            // and "1.5" fails.
            int colon = s.indexOf(':');
            int dot = s.indexOf('.');
            if (colon < 0)
            {
                if (dot >= 0)
                {
                    return Long.MIN_VALUE;
                }
                days = Long.parseLong(s);
                time = null;
            }
            else if (dot >= 0 && dot < colon)
            {
                days = Long.parseLong(s.substring(0, dot));
                time = s.substring(dot + 1);
            }
            long ticks = days * TicksPerDay;
            if (time != null)
            {
                String fraction = null;
                // Once the days are split off, any dot left in the time part starts the fraction
                // of a second.
                int fdot = time.indexOf('.');
                if (fdot >= 0)
                {
                    fraction = time.substring(fdot + 1);
                    time = time.substring(0, fdot);
                }
                // The limit of -1 keeps empty trailing parts, so "1:2:" yields an empty third
                // part, which fails parseInt.
                String[] parts = time.split(":", -1);
                if (parts.length < 2 || parts.length > 4)
                {
                    return Long.MIN_VALUE;
                }
                int i = 0;
                // With four parts, the first is a day count. It is added to any days already taken
                // from a leading "d.".
                if (parts.length == 4)
                {
                    ticks += Long.parseLong(parts[i++]) * TicksPerDay;
                }
                int hours = Integer.parseInt(parts[i++]);
                int minutes = Integer.parseInt(parts[i++]);
                int seconds = i < parts.length ? Integer.parseInt(parts[i]) : 0;
                if (hours > 23 || minutes > 59 || seconds > 59 || hours < 0 || minutes < 0 || seconds < 0)
                {
                    return Long.MIN_VALUE;
                }
                ticks += hours * TicksPerHour + minutes * TicksPerMinute + seconds * TicksPerSecond;
                if (fraction != null)
                {
                    // The fraction must have 1 to 7 digits and is right-padded to seven, so ".5"
                    // becomes 5,000,000 ticks (half a second) and ".0050000" becomes 50,000 ticks.
                    if (fraction.length() == 0 || fraction.length() > 7)
                    {
                        return Long.MIN_VALUE;
                    }
                    StringBuilder f = new StringBuilder(fraction);
                    while (f.length() < 7)
                    {
                        f.append('0');
                    }
                    ticks += Long.parseLong(f.toString());
                }
            }
            // The sign applies to the whole span, so "-1.02:03:04.5" is minus one day, 2 hours, 3
            // minutes and 4.5 seconds.
            return negative ? -ticks : ticks;
        }
        catch (NumberFormatException e)
        {
            // A part that is not a number, or that does not fit its int or long, makes the string
            // fail to parse.
            return Long.MIN_VALUE;
        }
    }
}

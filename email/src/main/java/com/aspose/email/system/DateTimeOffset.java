/*
 * Holds an instant as a wall-clock tick count plus an offset from UTC, with the UTC ticks always
 * derived as ticks minus offsetTicks. Every public path that builds a value goes through the
 * private constructor, which checks the offset and the UTC range; the no-argument constructor and
 * CloneTo do not. Equality, ordering and hashing look only at UTC ticks, so 12:00 at +02:00 equals
 * 10:00 at +00:00. Arithmetic and conversions return new instances. Parsing and formatting go to
 * DateTime.DateTimeText, which is passed the offset for the offset specifiers.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * A date and time of day together with its offset from UTC: wall-clock ticks (100 ns since 0001-01-01) and an
 * offset in ticks. Two values are equal when they name the same instant.
 */
public class DateTimeOffset implements Comparable<DateTimeOffset>, Cloneable
{
    /**
     * With offset zero the UTC ticks equal the wall ticks, so both bounds pass the range check.
     */
    public static final DateTimeOffset MinValue = new DateTimeOffset(DateTime.MinTicks, 0L);
    public static final DateTimeOffset MaxValue = new DateTimeOffset(DateTime.MaxTicks, 0L);

    private long ticks;
    private long offsetTicks;

    /**
     * Leaves both fields zero without running the checks of the private constructor; CloneTo can
     * fill it afterwards.
     */
    public DateTimeOffset()
    {
    }

    private DateTimeOffset(long ticks, long offsetTicks)
    {
        // The offset must be a whole number of minutes within 14 hours either way. For example,
        // +05:30 is 330 minutes and passes, while +14:01 is rejected.
        if (offsetTicks % DateTime.TicksPerMinute != 0 || Math.abs(offsetTicks) > 14 * DateTime.TicksPerHour)
        {
            throw new ArgumentOutOfRangeException("offset", "Offset must be within plus or minus 14 hours and in whole minutes.");
        }
        // The wall time may be in range while the UTC time is not. For example, MinTicks with an
        // offset of +01:00 gives UTC ticks one hour below MinTicks, so it is rejected.
        long utc = ticks - offsetTicks;
        if (utc < DateTime.MinTicks || utc > DateTime.MaxTicks)
        {
            throw new ArgumentOutOfRangeException("offset", "The UTC time represented when the offset is applied must be between year 0 and 10,000.");
        }
        this.ticks = ticks;
        this.offsetTicks = offsetTicks;
    }

    /** A UTC value gets offset zero, any other the local offset at that time. */
    public DateTimeOffset(DateTime dateTime)
    {
        // The local offset is looked up for these wall ticks, so it follows whatever offset
        // applies locally at that time.
        this(dateTime.getTicks(), dateTime.getKind() == DateTimeKind.Utc ? 0L : DateTime.localOffsetForWallTicks(dateTime.getTicks()));
    }

    /** The wall-clock time of the value with the given offset (the kind of the value is not looked at). */
    public DateTimeOffset(DateTime dateTime, TimeSpan offset)
    {
        this(dateTime.getTicks(), offset.getTicks());
    }

    public DateTimeOffset(int year, int month, int day, int hour, int minute, int second, TimeSpan offset)
    {
        this(new DateTime(year, month, day, hour, minute, second).getTicks(), offset.getTicks());
    }

    public static DateTimeOffset to_DateTimeOffset(DateTime dateTime)
    {
        return new DateTimeOffset(dateTime);
    }

    public static DateTimeOffset getNow()
    {
        return new DateTimeOffset(DateTime.getNow());
    }

    public static DateTimeOffset getUtcNow()
    {
        return new DateTimeOffset(DateTime.getUtcNow());
    }

    /** The wall-clock time, kind Unspecified. */
    public DateTime getDateTime()
    {
        return new DateTime(ticks, DateTimeKind.Unspecified);
    }

    public DateTime getUtcDateTime()
    {
        return new DateTime(ticks - offsetTicks, DateTimeKind.Utc);
    }

    public DateTime getLocalDateTime()
    {
        return getUtcDateTime().toLocalTime();
    }

    public TimeSpan getOffset()
    {
        return new TimeSpan(offsetTicks);
    }

    public long getTicks()
    {
        return ticks;
    }

    public long getUtcTicks()
    {
        return ticks - offsetTicks;
    }

    public int getYear()
    {
        return getDateTime().getYear();
    }

    public int getMonth()
    {
        return getDateTime().getMonth();
    }

    public int getDay()
    {
        return getDateTime().getDay();
    }

    public int getHour()
    {
        return getDateTime().getHour();
    }

    public int getMinute()
    {
        return getDateTime().getMinute();
    }

    public int getSecond()
    {
        return getDateTime().getSecond();
    }

    public DateTimeOffset toUniversalTime()
    {
        // Keeps the same instant: the wall clock becomes the UTC time and the offset becomes zero.
        return new DateTimeOffset(ticks - offsetTicks, 0L);
    }

    public DateTimeOffset toLocalTime()
    {
        return new DateTimeOffset(getLocalDateTime());
    }

    public DateTimeOffset toOffset(TimeSpan offset)
    {
        // Keeps the instant and moves the wall clock. For example, 12:00 at +02:00 gives UTC
        // 10:00, which becomes 15:00 at +05:00.
        return new DateTimeOffset(ticks - offsetTicks + offset.getTicks(), offset.getTicks());
    }

    public DateTimeOffset add(TimeSpan value)
    {
        // Shifts only the wall clock and keeps the offset. The result is checked again, so going
        // past either end throws.
        return new DateTimeOffset(ticks + value.getTicks(), offsetTicks);
    }

    public TimeSpan subtract(DateTimeOffset value)
    {
        // Works on UTC ticks, so the offsets cancel out. For example, 12:00 at +02:00 minus 10:00
        // at +00:00 is zero.
        return new TimeSpan(getUtcTicks() - value.getUtcTicks());
    }

    public static TimeSpan op_Subtraction(DateTimeOffset left, DateTimeOffset right)
    {
        return left.subtract(right);
    }

    public static boolean op_Equality(DateTimeOffset left, DateTimeOffset right)
    {
        return left.getUtcTicks() == right.getUtcTicks();
    }

    public static boolean op_Inequality(DateTimeOffset left, DateTimeOffset right)
    {
        return left.getUtcTicks() != right.getUtcTicks();
    }

    /**
     * Reads a date as DateTime.parse does; the offset is the one written in the text, else the local offset.
     */
    public static DateTimeOffset parse(String input)
    {
        if (input == null)
        {
            throw new ArgumentNullException("input");
        }
        // Element 0 holds the wall ticks and element 1 the offset ticks; a null result means the
        // text was not recognized.
        long[] parsed = DateTime.DateTimeText.parseWithOffset(input);
        if (parsed == null)
        {
            throw new FormatException("String was not recognized as a valid DateTime.");
        }
        // The parsed offset and instant go through the same range checks as any other value.
        return new DateTimeOffset(parsed[0], parsed[1]);
    }

    public DateTimeOffset Clone()
    {
        return new DateTimeOffset(ticks, offsetTicks);
    }

    public Object clone()
    {
        return Clone();
    }

    /**
     * Copies the raw fields into an existing instance without checking them.
     */
    public void CloneTo(DateTimeOffset that)
    {
        that.ticks = ticks;
        that.offsetTicks = offsetTicks;
    }

    public int compareTo(DateTimeOffset other)
    {
        // A null argument sorts before any value.
        return other == null ? 1 : Long.compare(getUtcTicks(), other.getUtcTicks());
    }

    public boolean equals(Object obj)
    {
        return obj instanceof DateTimeOffset && ((DateTimeOffset) obj).getUtcTicks() == getUtcTicks();
    }

    public int hashCode()
    {
        long utc = getUtcTicks();
        // Folds the 64-bit UTC ticks into 32 bits, so values that are equal by instant hash alike.
        return (int) utc ^ (int) (utc >> 32);
    }

    /** As "MM/dd/yyyy HH:mm:ss zzz". */
    public String toString()
    {
        return DateTime.DateTimeText.format(getDateTime(), "MM/dd/yyyy HH:mm:ss zzz", offsetTicks);
    }

    /** Custom or standard format; 'z', 'zz', 'zzz' and 'K' write the offset of this value; "R", "u" and "U" write UTC. */
    public String toString(String format)
    {
        // "U" writes the full pattern "F" for the UTC time.
        if ("U".equals(format))
        {
            return DateTime.DateTimeText.format(getUtcDateTime(), "F", 0L);
        }
        if ("r".equals(format) || "R".equals(format) || "u".equals(format))
        {
            return DateTime.DateTimeText.format(getUtcDateTime(), format, 0L);
        }
        return DateTime.DateTimeText.format(getDateTime(), format, offsetTicks);
    }

    public String toString(String format, Object provider)
    {
        // The provider is ignored.
        return toString(format);
    }
}

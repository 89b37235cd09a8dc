/*
 * Keeps a calendar instant as a count of 100 ns ticks plus a kind code, and derives every calendar
 * field, sum and conversion from that pair. Year, month and day are read back through java.time's
 * LocalDateTime, while hour, minute, second and day of week come straight from tick arithmetic.
 * Conversions to UTC, local time, java.util.Date and file times use the rules of the JVM's default
 * zone, so their results depend on where the code runs. The nested DateTimeText writes values by
 * expanding a format into a custom pattern and walking it letter by letter. It reads text either
 * by such a pattern (parseExact) or with a general scanner (parseAny), both filling a Parts record
 * that build turns into a DateTime according to the style flags.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * A date and time of day: ticks of 100 ns counted from 0001-01-01 00:00:00, and a kind saying whether the value
 * is Unspecified (0), Utc (1) or Local (2).
 */
public class DateTime implements Comparable<DateTime>, Cloneable
{
    /**
     * One tick is 100 ns, so each larger unit multiplies up from 10000 ticks per millisecond; one
     * day is 864000000000 ticks.
     */
    public static final long TicksPerMillisecond = 10000L;
    public static final long TicksPerSecond = TicksPerMillisecond * 1000L;
    public static final long TicksPerMinute = TicksPerSecond * 60L;
    public static final long TicksPerHour = TicksPerMinute * 60L;
    public static final long TicksPerDay = TicksPerHour * 24L;

    /**
     * Inclusive tick range that every constructor and addTicks enforce; MinTicks is 0001-01-01
     * 00:00:00.
     */
    static final long MinTicks = 0L;
    static final long MaxTicks = 3155378975999999999L;
    /** Days from 0001-01-01 to 1970-01-01. */
    static final long DaysTo1970 = 719162L;
    /** Ticks at 1601-01-01, the start of Windows file times. */
    static final long FileTimeOffset = 584388L * TicksPerDay;
    /** Ticks at 1899-12-30, day 0 of OLE Automation dates. */
    static final long OADateOffset = 693593L * TicksPerDay;

    /**
     * Kind codes stored in the kind field; checkKind accepts exactly 0 to 2.
     */
    private static final long KIND_UNSPECIFIED = 0L;
    private static final long KIND_UTC = 1L;
    private static final long KIND_LOCAL = 2L;

    /**
     * MIN_VALUE, minValue, EMPTY and defaultValue below are this same object, and maxValue is the
     * same object as MaxValue.
     */
    public static final DateTime MinValue = new DateTime(MinTicks, KIND_UNSPECIFIED);
    public static final DateTime MaxValue = new DateTime(MaxTicks, KIND_UNSPECIFIED);
    public static final DateTime MIN_VALUE = MinValue;
    public static final DateTime minValue = MinValue;
    public static final DateTime EMPTY = MinValue;
    public static final DateTime defaultValue = MinValue;
    public static final DateTime maxValue = MaxValue;

    /**
     * The whole state: ticks within MinTicks..MaxTicks and a kind code. Only the constructors and
     * CloneTo write them.
     */
    private long ticks;
    private long kind;

    /**
     * Leaves ticks and kind at 0, the same value as MinValue with kind Unspecified.
     */
    public DateTime()
    {
    }

    public DateTime(long ticks)
    {
        this(ticks, KIND_UNSPECIFIED);
    }

    public DateTime(long ticks, long kind)
    {
        // Range is checked before kind, so a bad tick count is reported first; nothing is stored
        // when either check fails.
        if (ticks < MinTicks || ticks > MaxTicks)
        {
            throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
        }
        checkKind(kind);
        this.ticks = ticks;
        this.kind = kind;
    }

    public DateTime(int year, int month, int day)
    {
        // dateToTicks validates the date and gives midnight of that day.
        this(dateToTicks(year, month, day), KIND_UNSPECIFIED);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second)
    {
        this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second), KIND_UNSPECIFIED);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, long kind)
    {
        this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second), kind);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond)
    {
        this(year, month, day, hour, minute, second, millisecond, KIND_UNSPECIFIED);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, long kind)
    {
        // Operands are evaluated left to right, so an invalid date or time is reported before an
        // invalid millisecond. For 2024-03-01 00:00:00.250, 250 * 10000 = 2500000 ticks are added
        // to the date.
        this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second) + checkMillisecond(millisecond) * TicksPerMillisecond, kind);
    }

    private static long checkMillisecond(int millisecond)
    {
        if (millisecond < 0 || millisecond > 999)
        {
            throw new ArgumentOutOfRangeException("millisecond", "Millisecond must be between 0 and 999.");
        }
        return millisecond;
    }

    private static void checkKind(long kind)
    {
        // Only 0, 1 and 2 pass; specifyKind and the kind-taking constructors rely on this.
        if (kind < KIND_UNSPECIFIED || kind > KIND_LOCAL)
        {
            throw new ArgumentOutOfRangeException("kind", "Invalid DateTimeKind value.");
        }
    }

    static long dateToTicks(int year, int month, int day)
    {
        // Short-circuit evaluation reaches daysInMonth only after year and month are in range, so
        // its own checks never fire here.
        if (year < 1 || year > 9999 || month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month))
        {
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        int y = year - 1;
        int[] days = isLeapYear(year) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        // Whole days before the date: 365 per earlier year, plus Gregorian leap days up to the
        // previous year, plus the days before the month. For 1970-01-01, y = 1969 gives 718685 +
        // 492 - 19 + 4 + 0 + 0 = 719162, which is DaysTo1970.
        long n = y * 365L + y / 4 - y / 100 + y / 400 + days[month - 1] + day - 1;
        return n * TicksPerDay;
    }

    static long timeToTicks(int hour, int minute, int second)
    {
        // Seconds stop at 59, so a leap second is rejected.
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59)
        {
            throw new ArgumentOutOfRangeException(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
        }
        // 1:30:00 gives 36000000000 + 18000000000 = 54000000000 ticks.
        return hour * TicksPerHour + minute * TicksPerMinute + second * TicksPerSecond;
    }

    /**
     * Days before each month; the last entry is the length of the year, which daysInMonth needs
     * for December. The leap table is one larger from March on.
     */
    private static final int[] DAYS_TO_MONTH_365 = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};
    private static final int[] DAYS_TO_MONTH_366 = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366};

    public static boolean isLeapYear(int year)
    {
        if (year < 1 || year > 9999)
        {
            throw new ArgumentOutOfRangeException("year", "Year must be between 1 and 9999.");
        }
        // Gregorian rule: 1900 is not leap, 2000 and 2024 are. The range check also makes
        // daysInMonth throw for out-of-range years.
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    public static int daysInMonth(int year, int month)
    {
        if (month < 1 || month > 12)
        {
            throw new ArgumentOutOfRangeException("month", "Month must be between one and twelve.");
        }
        int[] days = isLeapYear(year) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        // Difference of neighbouring cumulative entries: February 2024 gives 60 - 31 = 29.
        return days[month] - days[month - 1];
    }

    // ---- parts of the value ----

    public long getTicks()
    {
        return ticks;
    }

    /** 0 Unspecified, 1 Utc, 2 Local. */
    public long getKind()
    {
        return kind;
    }

    public long getTimeKind()
    {
        return kind;
    }

    public boolean isUtc()
    {
        return kind == KIND_UTC;
    }

    private LocalDateTime toLocalDateTime()
    {
        // Counts from 1970-01-01 in java.time, moving back by a negative day count for earlier
        // dates; ticks 0 gives 0001-01-01, matching the proleptic Gregorian count of dateToTicks.
        // Each call builds a new LocalDateTime.
        return LocalDateTime.ofEpochSecond(0, 0, ZoneOffset.UTC)
                .plusDays(ticks / TicksPerDay - DaysTo1970)
                .plusNanos((ticks % TicksPerDay) * 100L);
    }

    private static long ticksOf(LocalDateTime ldt)
    {
        // Inverse of toLocalDateTime: the epoch day is shifted to count from day 1, and the
        // nanoseconds of the day are converted to ticks.
        return (ldt.toLocalDate().toEpochDay() + DaysTo1970) * TicksPerDay + ldt.toLocalTime().toNanoOfDay() / 100L;
    }

    public int getYear()
    {
        // Year, month, day and day of year go through the calendar; the time fields below need
        // only division.
        return toLocalDateTime().getYear();
    }

    public int getMonth()
    {
        return toLocalDateTime().getMonthValue();
    }

    public int getDay()
    {
        return toLocalDateTime().getDayOfMonth();
    }

    public int getDayOfYear()
    {
        return toLocalDateTime().getDayOfYear();
    }

    /** 0 Sunday ... 6 Saturday. */
    public int getDayOfWeek()
    {
        // Day 0 (0001-01-01) falls on a Monday, so adding 1 makes Sunday 0. 1970-01-01 is day
        // 719162, and 719163 % 7 = 4, Thursday.
        return (int) ((ticks / TicksPerDay + 1) % 7);
    }

    public int getHour()
    {
        // Whole hours modulo 24 give the hour within the day; ticks are never negative, so % needs
        // no adjustment.
        return (int) (ticks / TicksPerHour % 24);
    }

    public int getMinute()
    {
        return (int) (ticks / TicksPerMinute % 60);
    }

    public int getSecond()
    {
        return (int) (ticks / TicksPerSecond % 60);
    }

    public int getMillisecond()
    {
        // Whole milliseconds only; the four finer tick digits are reached through the f format.
        return (int) (ticks / TicksPerMillisecond % 1000);
    }

    /** The date with the time of day set to midnight, same kind. */
    public DateTime getDate()
    {
        // Drops the ticks past midnight: a value at 12:30 loses 450000000000 ticks.
        return new DateTime(ticks - ticks % TicksPerDay, kind);
    }

    public DateTime getDatePart()
    {
        return getDate();
    }

    public TimeSpan getTimeOfDay()
    {
        // Ticks since midnight, always below one day.
        return new TimeSpan(ticks % TicksPerDay);
    }

    // ---- now ----

    public static DateTime getNow()
    {
        // Local wall-clock time of the current instant, kind Local.
        return fromInstantLocal(System.currentTimeMillis());
    }

    public static DateTime now()
    {
        return getNow();
    }

    public static DateTime getUtcNow()
    {
        // UTC time of the current instant, kind Utc. The clock gives whole milliseconds, so the
        // last four tick digits are 0.
        return new DateTime(unixMillisToTicks(System.currentTimeMillis()), KIND_UTC);
    }

    public static DateTime getToday()
    {
        // Midnight of the local date, kind Local.
        return getNow().getDate();
    }

    // ---- arithmetic ----

    public DateTime addTicks(long value)
    {
        // Adds raw ticks and keeps the kind; a result outside MinTicks..MaxTicks throws instead of
        // being clamped.
        long result = ticks + value;
        if (result < MinTicks || result > MaxTicks)
        {
            throw new ArgumentOutOfRangeException("value", "The added or subtracted value results in an un-representable DateTime.");
        }
        return new DateTime(result, kind);
    }

    public DateTime add(TimeSpan value)
    {
        // The kind is kept and no zone conversion takes place.
        return addTicks(value.getTicks());
    }

    private DateTime add(double value, long scaleMillis)
    {
        // Scales to milliseconds and rounds half away from zero, so precision below 1 ms is lost.
        // addMilliseconds(0.6) adds 1 ms, addMilliseconds(-0.6) subtracts 1 ms, and
        // addSeconds(1.0004) adds 1000 ms.
        double ms = value * scaleMillis + (value >= 0 ? 0.5 : -0.5);
        // The bound equals (MaxTicks + 1) / TicksPerMillisecond, the whole span of the type in
        // milliseconds. A value inside it can still land outside the range, and addTicks then
        // throws.
        if (ms <= -315537897600000.0 || ms >= 315537897600000.0)
        {
            throw new ArgumentOutOfRangeException("value", "Value to add was out of range.");
        }
        // Truncating the shifted double to long completes the rounding.
        return addTicks((long) ms * TicksPerMillisecond);
    }

    public DateTime addMilliseconds(double value)
    {
        return add(value, 1L);
    }

    public DateTime addSeconds(double value)
    {
        return add(value, 1000L);
    }

    public DateTime addMinutes(double value)
    {
        return add(value, 60000L);
    }

    public DateTime addHours(double value)
    {
        return add(value, 3600000L);
    }

    public DateTime addDays(double value)
    {
        return add(value, 86400000L);
    }

    /** Adds months; a day past the end of the new month becomes its last day. */
    public DateTime addMonths(int months)
    {
        // Keeps the month arithmetic well inside int; the year check below still rejects results
        // past year 9999.
        if (months < -120000 || months > 120000)
        {
            throw new ArgumentOutOfRangeException("months", "Months value must be between +/-120000.");
        }
        int y = getYear();
        int m = getMonth();
        int d = getDay();
        // i is the zero-based month index counted from January of the current year. Adding 1 to
        // January 31, 2023 gives i = 1, so February 2023.
        int i = m - 1 + months;
        if (i >= 0)
        {
            m = i % 12 + 1;
            y = y + i / 12;
        }
        else
        {
            // Java division and remainder truncate toward zero, so negative indexes need these
            // forms. March 2024 minus 5 months gives i = -3, m = 12 + (-2 % 12) = 10 and y = 2024
            // + (-14 / 12) = 2023, October 2023; i = -12 gives January of the year before.
            m = 12 + (i + 1) % 12;
            y = y + (i - 11) / 12;
        }
        // Checked before daysInMonth, which would otherwise throw with its message about the year.
        if (y < 1 || y > 9999)
        {
            throw new ArgumentOutOfRangeException("value", "The added or subtracted value results in an un-representable DateTime.");
        }
        int days = daysInMonth(y, m);
        // Clamps the day: January 31 plus one month in 2023 becomes February 28.
        if (d > days)
        {
            d = days;
        }
        // The time of day and the kind carry over unchanged.
        return new DateTime(dateToTicks(y, m, d) + ticks % TicksPerDay, kind);
    }

    public DateTime addYears(int value)
    {
        // Within this bound, value * 12 stays inside the month limit of addMonths. February 29
        // plus one year gives February 28 through the day clamp.
        if (value < -10000 || value > 10000)
        {
            throw new ArgumentOutOfRangeException("years", "Years value must be between +/-10000.");
        }
        return addMonths(value * 12);
    }

    public TimeSpan subtract(DateTime value)
    {
        // Raw tick difference; kinds are ignored, so a Utc and a Local value are subtracted
        // without conversion.
        return new TimeSpan(ticks - value.ticks);
    }

    public DateTime subtract(TimeSpan value)
    {
        return addTicks(-value.getTicks());
    }

    /**
     * The op_ methods and their aliases below are named forms of add, subtract and the tick
     * comparisons; a null operand throws NullPointerException.
     */
    public static DateTime op_Addition(DateTime d, TimeSpan t)
    {
        return d.add(t);
    }

    public static TimeSpan op_Subtraction(DateTime d1, DateTime d2)
    {
        return d1.subtract(d2);
    }

    public static DateTime op_Subtraction(DateTime d, TimeSpan t)
    {
        return d.subtract(t);
    }

    public static TimeSpan _op_Subtraction(DateTime d1, DateTime d2)
    {
        return d1.subtract(d2);
    }

    public static TimeSpan subtract(DateTime d1, DateTime d2)
    {
        return d1.subtract(d2);
    }

    public static TimeSpan difference(DateTime d1, DateTime d2)
    {
        return d1.subtract(d2);
    }

    public static TimeSpan minus(DateTime d1, DateTime d2)
    {
        return d1.subtract(d2);
    }

    // ---- comparison: by ticks, the kind is not looked at ----

    public static int compare(DateTime t1, DateTime t2)
    {
        // Orders by ticks only. A Utc and a Local value with the same ticks compare as equal even
        // though they name different instants.
        return Long.compare(t1.ticks, t2.ticks);
    }

    public int compareTo(DateTime value)
    {
        // A null argument sorts before any value.
        return value == null ? 1 : Long.compare(ticks, value.ticks);
    }

    public boolean equals(Object obj)
    {
        // Uses ticks only, so values that differ only in kind are equal.
        return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
    }

    public static boolean equals(DateTime t1, DateTime t2)
    {
        return t1.ticks == t2.ticks;
    }

    public int hashCode()
    {
        // Folds the high 32 bits into the low 32, so the hash follows the same ticks-only rule as
        // equals.
        return (int) ticks ^ (int) (ticks >> 32);
    }

    public static boolean op_Equality(DateTime d1, DateTime d2)
    {
        return d1.ticks == d2.ticks;
    }

    public static boolean op_Inequality(DateTime d1, DateTime d2)
    {
        return d1.ticks != d2.ticks;
    }

    public static boolean op_LessThan(DateTime t1, DateTime t2)
    {
        return t1.ticks < t2.ticks;
    }

    public static boolean op_LessThanOrEqual(DateTime t1, DateTime t2)
    {
        return t1.ticks <= t2.ticks;
    }

    public static boolean op_GreaterThan(DateTime t1, DateTime t2)
    {
        return t1.ticks > t2.ticks;
    }

    public static boolean op_GreaterThanOrEqual(DateTime t1, DateTime t2)
    {
        return t1.ticks >= t2.ticks;
    }

    /**
     * Each alias from here down forwards unchanged to one of the op_ methods above.
     */
    public static boolean _op_Equality(DateTime d1, DateTime d2)
    {
        return op_Equality(d1, d2);
    }

    public static boolean opEquality(DateTime d1, DateTime d2)
    {
        return op_Equality(d1, d2);
    }

    public static boolean isEqual(DateTime d1, DateTime d2)
    {
        return op_Equality(d1, d2);
    }

    public static boolean areEqual(DateTime d1, DateTime d2)
    {
        return op_Equality(d1, d2);
    }

    public static boolean equalTo(DateTime d1, DateTime d2)
    {
        return op_Equality(d1, d2);
    }

    public static boolean equalValues(DateTime d1, DateTime d2)
    {
        return op_Equality(d1, d2);
    }

    public static boolean isSameValue(DateTime d1, DateTime d2)
    {
        return op_Equality(d1, d2);
    }

    public static boolean notEquals(DateTime d1, DateTime d2)
    {
        return op_Inequality(d1, d2);
    }

    public static boolean isNotEqual(DateTime d1, DateTime d2)
    {
        return op_Inequality(d1, d2);
    }

    public static boolean _op_LessThan(DateTime t1, DateTime t2)
    {
        return op_LessThan(t1, t2);
    }

    public static boolean opLessThan(DateTime t1, DateTime t2)
    {
        return op_LessThan(t1, t2);
    }

    public static boolean lessThan(DateTime t1, DateTime t2)
    {
        return op_LessThan(t1, t2);
    }

    public static boolean isLessThan(DateTime t1, DateTime t2)
    {
        return op_LessThan(t1, t2);
    }

    public static boolean isBefore(DateTime t1, DateTime t2)
    {
        return op_LessThan(t1, t2);
    }

    public static boolean lessThanOrEqual(DateTime t1, DateTime t2)
    {
        return op_LessThanOrEqual(t1, t2);
    }

    public static boolean opGreaterThan(DateTime t1, DateTime t2)
    {
        return op_GreaterThan(t1, t2);
    }

    public static boolean greaterThan(DateTime t1, DateTime t2)
    {
        return op_GreaterThan(t1, t2);
    }

    public static boolean isGreaterThan(DateTime t1, DateTime t2)
    {
        return op_GreaterThan(t1, t2);
    }

    public static boolean _op_GreaterThanOrEqual(DateTime t1, DateTime t2)
    {
        return op_GreaterThanOrEqual(t1, t2);
    }

    public static boolean greaterThanOrEqual(DateTime t1, DateTime t2)
    {
        return op_GreaterThanOrEqual(t1, t2);
    }

    // ---- copies (the value type is mutable only through these) ----

    public DateTime Clone()
    {
        // A new object with the same ticks and kind. The copy methods use it, as do
        // toUniversalTime and toLocalTime when no conversion is needed.
        return new DateTime(ticks, kind);
    }

    public DateTime copy()
    {
        return Clone();
    }

    public DateTime cloneValue()
    {
        return Clone();
    }

    public Object clone()
    {
        return Clone();
    }

    public void CloneTo(DateTime that)
    {
        // Writes the fields directly without validation, which is enough because this value
        // already passed the constructor checks. The target object changes in place, so every
        // holder of it sees the new value.
        that.ticks = ticks;
        that.kind = kind;
    }

    public void cloneTo(DateTime that)
    {
        CloneTo(that);
    }

    public void copyTo(DateTime that)
    {
        CloneTo(that);
    }

    /** A copy of the value. */
    public DateTime normalize()
    {
        return Clone();
    }

    /** Sets this value to that one and returns this. */
    public DateTime assign(DateTime that)
    {
        // The reverse of setTo: here that is the source and this is the target.
        that.CloneTo(this);
        return this;
    }

    /** Copies this value into that one. */
    public void setTo(DateTime that)
    {
        CloneTo(that);
    }

    // ---- kinds and zones ----

    public static DateTime specifyKind(DateTime value, long kind)
    {
        // Relabels the kind without moving the ticks; the constructor rejects a kind outside 0..2.
        return new DateTime(value.ticks, kind);
    }

    private static long unixMillisToTicks(long millis)
    {
        // floorDiv and floorMod split negative milliseconds correctly: -1 ms gives -1 s plus 999
        // ms, which is 10000 ticks before 1970-01-01.
        return Math.floorDiv(millis, 1000L) * TicksPerSecond + DaysTo1970 * TicksPerDay + Math.floorMod(millis, 1000L) * TicksPerMillisecond;
    }

    private long unixMillis()
    {
        // Rounds down to whole milliseconds, dropping the last four tick digits, toward the
        // earlier time before 1970 as well.
        return Math.floorDiv(ticks - DaysTo1970 * TicksPerDay, TicksPerMillisecond);
    }

    private static DateTime fromInstantLocal(long utcMillis)
    {
        long utcTicks = unixMillisToTicks(utcMillis);
        // The local offset at that instant is added and the result clamped, so a time near
        // MinValue or MaxValue saturates instead of throwing.
        return new DateTime(clamp(utcTicks + localOffsetTicks(utcTicks)), KIND_LOCAL);
    }

    private static long clamp(long t)
    {
        return t < MinTicks ? MinTicks : (t > MaxTicks ? MaxTicks : t);
    }

    /** Offset of the local zone at the given UTC ticks. */
    static long localOffsetTicks(long utcTicks)
    {
        // Converts UTC ticks to epoch seconds, then asks for the default zone's offset at that
        // instant. An offset of +02:00 gives 7200 * 10000000 = 72000000000 ticks.
        long seconds = Math.floorDiv(utcTicks - DaysTo1970 * TicksPerDay, TicksPerSecond);
        return ZoneId.systemDefault().getRules().getOffset(Instant.ofEpochSecond(seconds)).getTotalSeconds() * TicksPerSecond;
    }

    /** Offset of the local zone for a local wall-clock time. */
    static long localOffsetForWallTicks(long wallTicks)
    {
        // The wall time is wrapped as Unspecified only to reach toLocalDateTime. For wall times
        // that a zone transition skips or repeats, the zone rules pick one of the offsets.
        LocalDateTime ldt = new DateTime(wallTicks).toLocalDateTime();
        return ZoneId.systemDefault().getRules().getOffset(ldt).getTotalSeconds() * TicksPerSecond;
    }

    /** An Unspecified value is taken as local time. */
    public DateTime toUniversalTime()
    {
        // Utc values are copied. Local and Unspecified values both lose the local offset of their
        // wall time, so 12:00 in a +02:00 zone becomes 10:00 Utc; the clamp saturates at the ends
        // of the range.
        if (kind == KIND_UTC)
        {
            return Clone();
        }
        return new DateTime(clamp(ticks - localOffsetForWallTicks(ticks)), KIND_UTC);
    }

    /** An Unspecified value is taken as UTC. */
    public DateTime toLocalTime()
    {
        // Local values are copied, while Utc and Unspecified values gain the offset of that UTC
        // instant. The two directions treat Unspecified in opposite ways.
        if (kind == KIND_LOCAL)
        {
            return Clone();
        }
        return new DateTime(clamp(ticks + localOffsetTicks(ticks)), KIND_LOCAL);
    }

    public DateTime toUtc()
    {
        return toUniversalTime();
    }

    public DateTime getUtc()
    {
        return toUniversalTime();
    }

    public DateTime toLocal()
    {
        return toLocalTime();
    }

    public DateTime getLocal()
    {
        return toLocalTime();
    }

    public boolean isDaylightSavingTime()
    {
        // A Utc value never reports daylight saving. Other kinds are read as local wall time,
        // turned into an instant, and checked against the zone rules.
        if (kind == KIND_UTC)
        {
            return false;
        }
        long utc = ticks - localOffsetForWallTicks(ticks);
        long seconds = Math.floorDiv(utc - DaysTo1970 * TicksPerDay, TicksPerSecond);
        return ZoneId.systemDefault().getRules().isDaylightSavings(Instant.ofEpochSecond(seconds));
    }

    // ---- java.util.Date ----

    /** The instant as a local time; null gives MinValue. */
    public static DateTime fromJava(java.util.Date date)
    {
        if (date == null)
        {
            // A null Date gives a copy of MinValue rather than null, so callers cannot tell it
            // apart from a real MinValue.
            return MinValue.Clone();
        }
        // The result is kind Local.
        return fromInstantLocal(date.getTime());
    }

    public static DateTime fromDate(java.util.Date date)
    {
        return fromJava(date);
    }

    public static DateTime fromJavaDate(java.util.Date date)
    {
        return fromJava(date);
    }

    /** The instant of the value; an Unspecified value is taken as local time. */
    public static java.util.Date toJava(DateTime value)
    {
        if (value == null)
        {
            // Unlike fromJava, null maps back to null.
            return null;
        }
        return value.toDate();
    }

    public java.util.Date toJava()
    {
        return toDate();
    }

    public java.util.Date toJavaDate()
    {
        return toDate();
    }

    public java.util.Date toDate()
    {
        // Goes through UTC and whole milliseconds, so ticks below 1 ms are lost.
        return new java.util.Date(toUniversalTime().unixMillis());
    }

    // ---- file times and OLE dates ----

    public static DateTime fromFileTime(long fileTime)
    {
        // Reads the count as UTC, then converts to the local zone; the result is kind Local.
        return fromFileTimeUtc(fileTime).toLocalTime();
    }

    public static DateTime fromFileTimeUtc(long fileTime)
    {
        // File time 0 is 1601-01-01 UTC, and the upper bound keeps fileTime + FileTimeOffset
        // within MaxTicks.
        if (fileTime < 0 || fileTime > MaxTicks - FileTimeOffset)
        {
            throw new ArgumentOutOfRangeException("fileTime", "Not a valid Win32 FileTime.");
        }
        return new DateTime(fileTime + FileTimeOffset, KIND_UTC);
    }

    public long toFileTime()
    {
        // Converts to UTC first; toFileTimeUtc does not.
        return toUniversalTime().toFileTimeUtc();
    }

    /** An Unspecified or Local value is taken as it stands (no conversion). */
    public long toFileTimeUtc()
    {
        // Values before 1601-01-01 go negative here and throw.
        long t = ticks - FileTimeOffset;
        if (t < 0)
        {
            throw new ArgumentOutOfRangeException("fileTime", "Not a valid Win32 FileTime.");
        }
        return t;
    }

    public static DateTime fromOADate(double d)
    {
        // Values outside this open range cannot be represented and throw ArgumentException.
        if (d >= 2958466.0 || d <= -657435.0)
        {
            throw new ArgumentException("Not a legal OleAut date.");
        }
        // Days to milliseconds, rounded half away from zero.
        long millis = (long) (d * 86400000.0 + (d >= 0 ? 0.5 : -0.5));
        // For d = -1.25 the rounding gives -108000000 ms. The remainder -21600000 is doubled and
        // removed, giving -64800000, which is 06:00 on 1899-12-29.
        if (millis < 0)
        {
            // the time part counts forward from the date part
            millis -= (millis % 86400000L) * 2;
        }
        // Always Unspecified; OADateOffset makes 0.0 midnight of 1899-12-30.
        return new DateTime(OADateOffset + millis * TicksPerMillisecond, KIND_UNSPECIFIED);
    }

    public double toOADate()
    {
        long value = ticks;
        // Ticks 0 (MinValue) maps to 0.0.
        if (value == 0)
        {
            return 0.0;
        }
        // A value within the first day holds only a time, which is read as that time on
        // 1899-12-30: 06:00 gives 0.25.
        if (value < TicksPerDay)
        {
            value += OADateOffset;
        }
        // Only whole milliseconds reach the result; the finer ticks are dropped.
        long millis = (value - OADateOffset) / TicksPerMillisecond;
        // Reverses the negative encoding of fromOADate. 1899-12-29 06:00 is -64800000 ms; frac is
        // -64800000, and subtracting 2 * 21600000 gives -108000000, which is -1.25.
        if (millis < 0)
        {
            long frac = millis % 86400000L;
            if (frac != 0)
            {
                millis -= (86400000L + frac) * 2;
            }
        }
        return (double) millis / 86400000.0;
    }

    // ---- text ----

    public String toString()
    {
        // With no format, expand gives MM/dd/yyyy HH:mm:ss, so 2024-03-01 09:05:07 becomes
        // 03/01/2024 09:05:07.
        return DateTimeText.format(this, null);
    }

    public String toString(String format)
    {
        return DateTimeText.format(this, format);
    }

    /** The provider is not looked at: text is always written with invariant names. */
    public String toString(String format, Object provider)
    {
        return DateTimeText.format(this, format);
    }

    public String toString(Object provider)
    {
        return DateTimeText.format(this, null);
    }

    public static String toString(DateTime value, String format)
    {
        return DateTimeText.format(value, format);
    }

    public String format(String format)
    {
        return DateTimeText.format(this, format);
    }

    public static String format(DateTime value, String format)
    {
        return DateTimeText.format(value, format);
    }

    public String toLongDateString()
    {
        // Long date with invariant names, such as Friday, 01 March 2024.
        return DateTimeText.format(this, "D");
    }

    public String toShortDateString()
    {
        return DateTimeText.format(this, "d");
    }

    public String toLongTimeString()
    {
        return DateTimeText.format(this, "T");
    }

    public String toShortTimeString()
    {
        return DateTimeText.format(this, "t");
    }

    public static DateTime parse(String s)
    {
        return parse(s, null, 0);
    }

    public static DateTime parse(String s, Object provider)
    {
        return parse(s, provider, 0);
    }

    /** Styles are the DateTimeStyles flags (16 AdjustToUniversal, 32 AssumeLocal, 64 AssumeUniversal, 128 RoundtripKind). */
    public static DateTime parse(String s, Object provider, int styles)
    {
        if (s == null)
        {
            throw new ArgumentNullException("s");
        }
        // The provider is not passed on, and null formats select the general scanner.
        DateTime result = DateTimeText.parse(s, null, styles);
        if (result == null)
        {
            // DateTimeText.parse reports every failure as null, which becomes FormatException
            // here.
            throw new FormatException("String was not recognized as a valid DateTime.");
        }
        return result;
    }

    public static boolean tryParse(String s, DateTime[] result)
    {
        return tryParse(s, null, 0, result);
    }

    public static boolean tryParse(String s, int styles, DateTime[] result)
    {
        return tryParse(s, null, styles, result);
    }

    public static boolean tryParse(String s, Object provider, int styles, DateTime[] result)
    {
        DateTime value = s == null ? null : DateTimeText.parse(s, null, styles);
        // result needs at least one slot. On failure it gets ticks 0 with kind Unspecified and
        // false is returned; a null s fails the same way without throwing.
        result[0] = value == null ? new DateTime() : value;
        return value != null;
    }

    public static DateTime parseExact(String s, String format)
    {
        return parseExact(s, new String[] {format}, null, 0);
    }

    public static DateTime parseExact(String s, String format, Object provider)
    {
        return parseExact(s, new String[] {format}, provider, 0);
    }

    public static DateTime parseExact(String s, String format, Object provider, int styles)
    {
        return parseExact(s, new String[] {format}, provider, styles);
    }

    public static DateTime parseExact(String s, String[] formats, Object provider, int styles)
    {
        if (s == null || formats == null)
        {
            // A null s is reported before a null format list.
            throw new ArgumentNullException(s == null ? "s" : "format");
        }
        // Formats are tried in order, and the first that matches the whole text wins; null, empty
        // and unknown one-letter entries are skipped.
        DateTime result = DateTimeText.parse(s, formats, styles);
        if (result == null)
        {
            throw new FormatException("String was not recognized as a valid DateTime.");
        }
        return result;
    }

    public static boolean tryParseExact(String s, String format, Object provider, int styles, DateTime[] result)
    {
        return tryParseExact(s, new String[] {format}, provider, styles, result);
    }

    public static boolean tryParseExact(String s, String[] formats, Object provider, int styles, DateTime[] result)
    {
        // Same failure handling as tryParse; a null format list also gives false.
        DateTime value = s == null || formats == null ? null : DateTimeText.parse(s, formats, styles);
        result[0] = value == null ? new DateTime() : value;
        return value != null;
    }

    /**
     * Text form of dates with invariant-culture names: .NET standard ("d", "G", "o", "R", "s", "u", ...) and
     * custom ("yyyy-MM-dd HH:mm:ss.fff zzz", ...) format strings, for writing and for reading.
     */
    static final class DateTimeText
    {
        /**
         * Invariant names, indexed 0..11 for months and 0..6 from Sunday for days, the same
         * numbering getDayOfWeek returns.
         */
        static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August",
                "September", "October", "November", "December"};
        static final String[] MONTHS_ABBR = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct",
                "Nov", "Dec"};
        static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        static final String[] DAYS_ABBR = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

        private DateTimeText()
        {
        }

        /** The custom pattern behind a one-letter standard format, or the format itself. */
        static String expand(String format)
        {
            // No format means the general date and time pattern, the same as G.
            if (format == null || format.length() == 0)
            {
                return "MM/dd/yyyy HH:mm:ss";
            }
            // Anything longer is a custom pattern and is used as it stands.
            if (format.length() != 1)
            {
                return format;
            }
            switch (format.charAt(0))
            {
                case 'd': return "MM/dd/yyyy";
                case 'D': return "dddd, dd MMMM yyyy";
                case 'f': return "dddd, dd MMMM yyyy HH:mm";
                case 'F': return "dddd, dd MMMM yyyy HH:mm:ss";
                // Same pattern as F, but format converts the value to UTC first.
                case 'U': return "dddd, dd MMMM yyyy HH:mm:ss";
                case 'g': return "MM/dd/yyyy HH:mm";
                case 'G': return "MM/dd/yyyy HH:mm:ss";
                case 'm': case 'M': return "MMMM dd";
                // Round-trip pattern: 2024-03-01 09:05:07.123 Utc gives
                // 2024-03-01T09:05:07.1230000Z.
                case 'o': case 'O': return "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'fffffffK";
                case 'r': case 'R': return "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
                case 's': return "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
                case 't': return "HH:mm";
                case 'T': return "HH:mm:ss";
                case 'u': return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
                case 'y': case 'Y': return "yyyy MMMM";
                // Any other single letter fails, including lone custom letters such as h or H,
                // which must be written as %h.
                default: throw new FormatException("Input string was not in a correct format.");
            }
        }

        private static int repeat(String f, int i)
        {
            char c = f.charAt(i);
            // Length of the run of the same letter starting at i, at least 1; yyyy-MM at 0 gives
            // 4.
            int n = 1;
            while (i + n < f.length() && f.charAt(i + n) == c)
            {
                n++;
            }
            return n;
        }

        private static void pad(StringBuilder sb, long value, int width)
        {
            // Left-pads with zeros to the width but never truncates: 7 at width 2 is 07, while
            // 2024 at width 2 stays 2024.
            String s = Long.toString(value);
            for (int i = s.length(); i < width; i++)
            {
                sb.append('0');
            }
            sb.append(s);
        }

        private static void offset(StringBuilder sb, long offsetTicks, int n)
        {
            // Zero gets '+'. z writes +2, zz writes +02, and zzz or K writes +02:00; an offset of
            // -5:30 under zzz is -05:30.
            sb.append(offsetTicks < 0 ? '-' : '+');
            long minutes = Math.abs(offsetTicks) / TicksPerMinute;
            if (n == 1)
            {
                sb.append(minutes / 60);
                return;
            }
            pad(sb, minutes / 60, 2);
            if (n >= 3)
            {
                sb.append(':');
                pad(sb, minutes % 60, 2);
            }
        }

        static String format(DateTime value, String format)
        {
            return format(value, format, null);
        }

        /** With an offset given, 'z' and 'K' write it instead of the offset that the kind of the value implies. */
        static String format(DateTime value, String format, Long offsetTicks)
        {
            // Only the U format converts; every other pattern writes the value's own wall time, R
            // with its GMT text included.
            if (format != null && format.length() == 1 && format.charAt(0) == 'U')
            {
                value = value.toUniversalTime();
            }
            // An unknown one-letter format throws before anything is written.
            String f = expand(format);
            StringBuilder sb = new StringBuilder();
            // i walks the pattern. Each case sets n to the number of pattern characters it used,
            // and the loop advances by n.
            int i = 0;
            while (i < f.length())
            {
                char c = f.charAt(i);
                int n = 1;
                switch (c)
                {
                    case 'd':
                        // d and dd give the day number, ddd the abbreviated day name and four or
                        // more letters the full name.
                        n = repeat(f, i);
                        if (n <= 2)
                        {
                            pad(sb, value.getDay(), n);
                        }
                        else
                        {
                            sb.append(n == 3 ? DAYS_ABBR[value.getDayOfWeek()] : DAYS[value.getDayOfWeek()]);
                        }
                        break;
                    case 'M':
                        n = repeat(f, i);
                        if (n <= 2)
                        {
                            pad(sb, value.getMonth(), n);
                        }
                        else
                        {
                            // Month values 1..12 index the name arrays at month - 1.
                            sb.append(n == 3 ? MONTHS_ABBR[value.getMonth() - 1] : MONTHS[value.getMonth() - 1]);
                        }
                        break;
                    case 'y':
                        n = repeat(f, i);
                        if (n <= 2)
                        {
                            // y and yy use the last two digits, so 2005 gives 5 and 05. yyy and
                            // longer pad the full year to n digits, so year 5 under yyyy is 0005.
                            pad(sb, value.getYear() % 100, n);
                        }
                        else
                        {
                            pad(sb, value.getYear(), n);
                        }
                        break;
                    case 'h':
                        n = repeat(f, i);
                        // Hours 0 and 12 both show as 12; letters beyond two do not widen the
                        // field.
                        int h12 = value.getHour() % 12;
                        pad(sb, h12 == 0 ? 12 : h12, Math.min(n, 2));
                        break;
                    case 'H':
                        n = repeat(f, i);
                        pad(sb, value.getHour(), Math.min(n, 2));
                        break;
                    case 'm':
                        n = repeat(f, i);
                        pad(sb, value.getMinute(), Math.min(n, 2));
                        break;
                    case 's':
                        n = repeat(f, i);
                        pad(sb, value.getSecond(), Math.min(n, 2));
                        break;
                    case 'f':
                    case 'F':
                    {
                        // The fraction of the second is kept as seven digits of ticks, and the
                        // first n are taken: 1230000 gives 123 under fff.
                        n = repeat(f, i);
                        if (n > 7)
                        {
                            throw new FormatException("Input string was not in a correct format.");
                        }
                        StringBuilder digits = new StringBuilder();
                        pad(digits, value.getTicks() % TicksPerSecond, 7);
                        String part = digits.substring(0, n);
                        // F trims trailing zeros, and when nothing is left it also removes a dot
                        // written just before, so ss.FFF on a whole second gives 07.
                        if (c == 'F')
                        {
                            int end = part.length();
                            while (end > 0 && part.charAt(end - 1) == '0')
                            {
                                end--;
                            }
                            part = part.substring(0, end);
                            if (part.length() == 0 && sb.length() > 0 && sb.charAt(sb.length() - 1) == '.')
                            {
                                sb.setLength(sb.length() - 1);
                            }
                        }
                        sb.append(part);
                        break;
                    }
                    case 't':
                        n = repeat(f, i);
                        String ampm = value.getHour() < 12 ? "AM" : "PM";
                        // t writes A or P; tt and longer write AM or PM.
                        sb.append(n == 1 ? ampm.substring(0, 1) : ampm);
                        break;
                    case 'z':
                        n = repeat(f, i);
                        // An explicit offset wins. Otherwise Utc writes a zero offset, and Local
                        // and Unspecified both write the local offset of their wall time.
                        offset(sb, offsetTicks != null ? offsetTicks
                                : value.getKind() == KIND_UTC ? 0L : localOffsetForWallTicks(value.getTicks()), n);
                        break;
                    case 'K':
                        // K uses one pattern character; an Unspecified value writes nothing for
                        // it.
                        if (offsetTicks != null)
                        {
                            offset(sb, offsetTicks, 3);
                        }
                        else if (value.getKind() == KIND_UTC)
                        {
                            sb.append('Z');
                        }
                        else if (value.getKind() == KIND_LOCAL)
                        {
                            offset(sb, localOffsetForWallTicks(value.getTicks()), 3);
                        }
                        break;
                    case 'g':
                        n = repeat(f, i);
                        // The era is always written as A.D.
                        sb.append("A.D.");
                        break;
                    case '\'':
                    case '"':
                    {
                        // Text between matching quotes is copied as it stands, and an unmatched
                        // quote throws.
                        int end = f.indexOf(c, i + 1);
                        if (end < 0)
                        {
                            throw new FormatException("Cannot find a matching quote character for the character '" + c + "'.");
                        }
                        sb.append(f, i + 1, end);
                        n = end - i + 1;
                        break;
                    }
                    case '\\':
                        // A backslash copies the next character; a trailing backslash writes
                        // nothing.
                        if (i + 1 < f.length())
                        {
                            sb.append(f.charAt(i + 1));
                            n = 2;
                        }
                        break;
                    case '%':
                        // % only marks a one-letter custom pattern and writes nothing itself.
                        break;
                    default:
                        sb.append(c);
                        break;
                }
                i += n;
            }
            return sb.toString();
        }

        // ---- reading ----

        /** What a parse has found so far. */
        static final class Parts
        {
            /**
             * -1 marks a date field the text did not give, so build can fill in defaults; the time
             * fields default to 0.
             */
            int year = -1;
            int month = -1;
            int day = -1;
            int hour;
            int minute;
            int second;
            /**
             * Fraction of the second in ticks, 0..9999999.
             */
            long fraction;
            /**
             * -1 none, 0 AM, 1 PM.
             */
            int ampm = -1;
            /**
             * hasOffset is set by any zone; utc is set only by Z, GMT, UTC or UT, not by +00:00.
             */
            boolean hasOffset;
            boolean utc;
            /**
             * Offset in ticks east of UTC; the wall time minus this gives UTC.
             */
            long offsetTicks;
        }

        /**
         * Reads a date with its offset for DateTimeOffset: {wall-clock ticks, offset ticks}; a text without offset
         * gets the local offset of that time. Null where the text is no date.
         */
        static long[] parseWithOffset(String s)
        {
            // s must not be null.
            Parts p = parseAny(s.trim());
            if (p == null)
            {
                return null;
            }
            boolean hasOffset = p.hasOffset;
            long offsetTicks = p.offsetTicks;
            // Cleared so that build returns the wall time as written, kind Unspecified, instead of
            // shifting it by the offset.
            p.hasOffset = false;
            DateTime wall = build(p, 0);
            if (wall == null)
            {
                return null;
            }
            // 10:00+02:00 gives the ticks of 10:00 together with 72000000000.
            return new long[] {wall.getTicks(), hasOffset ? offsetTicks : localOffsetForWallTicks(wall.getTicks())};
        }

        static DateTime parse(String s, String[] formats, int styles)
        {
            Parts p = null;
            if (formats == null)
            {
                // The input is trimmed before either reader sees it.
                p = parseAny(s.trim());
            }
            else
            {
                for (String format : formats)
                {
                    if (format == null || format.length() == 0)
                    {
                        continue;
                    }
                    String f;
                    try
                    {
                        // A one-letter standard format expands to its custom pattern; an unknown
                        // letter throws here, and that format is skipped.
                        f = expand(format);
                    }
                    catch (FormatException e)
                    {
                        continue;
                    }
                    p = parseExact(s.trim(), f);
                    if (p != null)
                    {
                        break;
                    }
                }
            }
            if (p == null)
            {
                return null;
            }
            // The styles decide the kind and whether an offset in the text moves the value.
            return build(p, styles);
        }

        private static DateTime build(Parts p, int styles)
        {
            // No date in the text: a time alone lands on today, in UTC if the text carries an
            // offset and in local time otherwise, or on 0001-01-01 when style flag 8 is set.
            if (p.year < 0 && p.month < 0 && p.day < 0)
            {
                if ((styles & 8) != 0)
                {
                    p.year = 1;
                    p.month = 1;
                    p.day = 1;
                }
                else
                {
                    DateTime today = p.hasOffset ? getUtcNow() : getNow();
                    p.year = today.getYear();
                    p.month = today.getMonth();
                    p.day = today.getDay();
                }
            }
            // A partial date fills in the rest: a missing year is the current local year and a
            // missing month or day is 1, so Mar 2024 is March 1, 2024.
            if (p.year < 0)
            {
                p.year = getNow().getYear();
            }
            if (p.month < 0)
            {
                p.month = 1;
            }
            if (p.day < 0)
            {
                p.day = 1;
            }
            if (p.ampm >= 0)
            {
                // With AM or PM, an hour above 12 fails. 12 AM becomes 0, 12 PM stays 12, 5 PM
                // becomes 17, and 0 PM becomes 12.
                if (p.hour > 12 || p.hour < 1 && p.ampm == 1)
                {
                    if (p.hour > 12)
                    {
                        return null;
                    }
                }
                p.hour = p.hour % 12 + (p.ampm == 1 ? 12 : 0);
            }
            long t;
            try
            {
                // Checked here so invalid dates give null instead of an exception. The catch also
                // covers hours, minutes or seconds out of range, such as 99 read by a pattern.
                if (p.year < 1 || p.year > 9999 || p.month < 1 || p.month > 12 || p.day < 1 || p.day > daysInMonth(p.year, p.month))
                {
                    return null;
                }
                t = dateToTicks(p.year, p.month, p.day) + timeToTicks(p.hour, p.minute, p.second) + p.fraction;
            }
            catch (ArgumentOutOfRangeException e)
            {
                return null;
            }
            boolean adjustToUniversal = (styles & 16) != 0;
            boolean assumeLocal = (styles & 32) != 0;
            boolean assumeUniversal = (styles & 64) != 0;
            boolean roundtrip = (styles & 128) != 0;
            if (p.hasOffset)
            {
                // The text's offset is removed, so 10:00+02:00 is 08:00 UTC; a result outside the
                // tick range fails.
                long utc = t - p.offsetTicks;
                if (utc < MinTicks || utc > MaxTicks)
                {
                    return null;
                }
                // Kept as Utc when AdjustToUniversal is set, or with RoundtripKind when the text
                // named UTC by Z, GMT, UTC or UT. Otherwise the instant is turned into local time,
                // kind Local.
                if (adjustToUniversal || roundtrip && p.utc)
                {
                    return new DateTime(utc, KIND_UTC);
                }
                return new DateTime(utc, KIND_UTC).toLocalTime();
            }
            // Without an offset in the text the styles choose the kind, and AssumeUniversal wins
            // when both assume flags are set.
            if (assumeUniversal)
            {
                DateTime utc = new DateTime(t, KIND_UTC);
                return adjustToUniversal ? utc : utc.toLocalTime();
            }
            if (assumeLocal)
            {
                DateTime local = new DateTime(t, KIND_LOCAL);
                return adjustToUniversal ? local.toUniversalTime() : local;
            }
            // No flags: the value is kept as written, kind Unspecified.
            return new DateTime(t, KIND_UNSPECIFIED);
        }

        private static int digits(String s, int at, int min, int max, int[] value)
        {
            int n = 0;
            int v = 0;
            // Reads at most max digits; with max 9 the value stays below 1000000000, inside int.
            while (n < max && at + n < s.length() && Character.isDigit(s.charAt(at + n)))
            {
                v = v * 10 + (s.charAt(at + n) - '0');
                n++;
            }
            // Fewer than min digits fail with -1 and leave value untouched; min 0 lets an empty
            // run succeed with value 0.
            if (n < min)
            {
                return -1;
            }
            value[0] = v;
            return at + n;
        }

        private static int name(String s, int at, String[] names)
        {
            int best = -1;
            int bestLength = 0;
            for (int i = 0; i < names.length; i++)
            {
                int length = names[i].length();
                // Keeps the longest case-insensitive match at position at, with ties keeping the
                // first entry; returns its index or -1.
                if (length > bestLength && s.regionMatches(true, at, names[i], 0, length))
                {
                    best = i;
                    bestLength = length;
                }
            }
            return best;
        }

        /** [+-]h[h][[:]mm]; returns the new position, or -1. */
        private static int zone(String s, int at, Parts p)
        {
            if (at >= s.length())
            {
                return -1;
            }
            char sign = s.charAt(at);
            // A Z alone marks UTC with offset 0.
            if (sign == 'Z' || sign == 'z')
            {
                p.hasOffset = true;
                p.utc = true;
                p.offsetTicks = 0;
                return at + 1;
            }
            if (sign != '+' && sign != '-')
            {
                return -1;
            }
            int[] v = new int[1];
            // One or two hour digits after the sign.
            int i = digits(s, at + 1, 1, 2, v);
            if (i < 0)
            {
                return -1;
            }
            int hours = v[0];
            int minutes = 0;
            // Minutes are read when the hours had two digits or a colon follows, and need exactly
            // two digits; if they are missing the position stays after the hours. -08:00 and +0530
            // read fully, +5 gives 5 hours, and +530 fails because 53 is read as the hours.
            if (i - at - 1 == 2 || i < s.length() && s.charAt(i) == ':')
            {
                int j = i < s.length() && s.charAt(i) == ':' ? i + 1 : i;
                int k = digits(s, j, 2, 2, v);
                if (k > 0)
                {
                    minutes = v[0];
                    i = k;
                }
            }
            // Offsets beyond 14 hours or 59 minutes are rejected.
            if (hours > 14 || minutes > 59)
            {
                return -1;
            }
            p.hasOffset = true;
            p.utc = false;
            // East is positive: -08:00 gives -288000000000 ticks.
            p.offsetTicks = (sign == '-' ? -1 : 1) * (hours * TicksPerHour + minutes * TicksPerMinute);
            return i;
        }

        private static int fullYear(int twoDigits)
        {
            // Two-digit years pivot at 30: 29 is 2029 and 30 is 1930.
            return twoDigits <= 29 ? 2000 + twoDigits : 1900 + twoDigits;
        }

        /** Reads s by a custom pattern; null where it does not match. */
        static Parts parseExact(String s, String f)
        {
            // Walks pattern f and text s together, with i moving in the pattern and at in the
            // text; any mismatch returns null.
            Parts p = new Parts();
            int[] v = new int[1];
            int at = 0;
            int i = 0;
            while (i < f.length())
            {
                char c = f.charAt(i);
                int n = 1;
                switch (c)
                {
                    case 'd':
                    case 'M':
                    case 'y':
                    case 'h':
                    case 'H':
                    case 'm':
                    case 's':
                    {
                        n = repeat(f, i);
                        if ((c == 'd' || c == 'M') && n >= 3)
                        {
                            // ddd/dddd and MMM/MMMM match names; a day name is only consumed,
                            // never checked against the date.
                            String[] names = c == 'd' ? (n == 3 ? DAYS_ABBR : DAYS) : (n == 3 ? MONTHS_ABBR : MONTHS);
                            int k = name(s, at, names);
                            if (k < 0)
                            {
                                return null;
                            }
                            at += names[k].length();
                            if (c == 'M')
                            {
                                p.month = k + 1;
                            }
                            break;
                        }
                        // Digit counts: one letter reads 1 or 2 digits and two letters exactly 2.
                        // y with n of 3 or more reads n to max(n, 4) digits, so yyy takes 3 or 4,
                        // yyyy needs 4 and yyyyy needs 5.
                        int min = n == 1 ? 1 : Math.min(n, c == 'y' && n > 2 ? n : 2);
                        int max = c == 'y' && n > 2 ? Math.max(n, 4) : 2;
                        at = digits(s, at, min, max, v);
                        if (at < 0)
                        {
                            return null;
                        }
                        switch (c)
                        {
                            case 'd': p.day = v[0]; break;
                            case 'M': p.month = v[0]; break;
                            // One- and two-letter years go through the 2029/1930 pivot.
                            case 'y': p.year = n <= 2 ? fullYear(v[0]) : v[0]; break;
                            // h and H both fill the hour; the 12-hour shift happens in build only
                            // when a t field gave AM or PM.
                            case 'h': case 'H': p.hour = v[0]; break;
                            case 'm': p.minute = v[0]; break;
                            default: p.second = v[0]; break;
                        }
                        break;
                    }
                    case 'f':
                    case 'F':
                    {
                        n = repeat(f, i);
                        int start = at;
                        // f needs exactly n digits and F takes 0 to n. The digits are scaled to
                        // seven places, so 123 under fff is 1230000 ticks.
                        at = digits(s, at, c == 'f' ? n : 0, n, v);
                        if (at < 0)
                        {
                            return null;
                        }
                        long fraction = v[0];
                        for (int k = at - start; k < 7; k++)
                        {
                            fraction *= 10;
                        }
                        p.fraction = at == start ? 0 : fraction;
                        break;
                    }
                    case 't':
                    {
                        n = repeat(f, i);
                        if (at >= s.length())
                        {
                            return null;
                        }
                        char a = Character.toUpperCase(s.charAt(at));
                        // t needs A or P in either case; tt also needs the M after it.
                        if (a != 'A' && a != 'P')
                        {
                            return null;
                        }
                        p.ampm = a == 'P' ? 1 : 0;
                        at++;
                        if (n > 1)
                        {
                            if (at >= s.length() || Character.toUpperCase(s.charAt(at)) != 'M')
                            {
                                return null;
                            }
                            at++;
                        }
                        break;
                    }
                    case 'z':
                    case 'K':
                        n = c == 'z' ? repeat(f, i) : 1;
                        // K is optional: when no Z, z, + or - follows, nothing is read. z requires
                        // a zone, and its letter count does not limit the form accepted.
                        if (c == 'K' && (at >= s.length() || "Zz+-".indexOf(s.charAt(at)) < 0))
                        {
                            break;
                        }
                        at = zone(s, at, p);
                        if (at < 0)
                        {
                            return null;
                        }
                        break;
                    case 'g':
                        n = repeat(f, i);
                        // The era is optional: A.D. or AD is skipped when present.
                        if (s.regionMatches(true, at, "A.D.", 0, 4))
                        {
                            at += 4;
                        }
                        else if (s.regionMatches(true, at, "AD", 0, 2))
                        {
                            at += 2;
                        }
                        break;
                    case '\'':
                    case '"':
                    {
                        int end = f.indexOf(c, i + 1);
                        if (end < 0)
                        {
                            return null;
                        }
                        String literal = f.substring(i + 1, end);
                        n = end - i + 1;
                        // A quoted literal must match with case ignored; a quoted Z or GMT marks
                        // the time as UTC.
                        at = literal(s, at, literal, p);
                        if (at < 0)
                        {
                            return null;
                        }
                        break;
                    }
                    case '\\':
                        if (i + 1 >= f.length())
                        {
                            return null;
                        }
                        at = literal(s, at, f.substring(i + 1, i + 2), p);
                        if (at < 0)
                        {
                            return null;
                        }
                        n = 2;
                        break;
                    case '%':
                        break;
                    // A space in the pattern matches one or more whitespace characters, or the end
                    // of the text.
                    case ' ':
                        if (at < s.length() && !Character.isWhitespace(s.charAt(at)))
                        {
                            return null;
                        }
                        while (at < s.length() && Character.isWhitespace(s.charAt(at)))
                        {
                            at++;
                        }
                        break;
                    default:
                        // Any other pattern character must appear in the text, case ignored.
                        at = literal(s, at, String.valueOf(c), p);
                        if (at < 0)
                        {
                            return null;
                        }
                        break;
                }
                i += n;
            }
            // The whole text must be used; trailing characters fail the match.
            return at == s.length() ? p : null;
        }

        /** A literal of the pattern; "Z" and "GMT" also mark the time as UTC. */
        private static int literal(String s, int at, String literal, Parts p)
        {
            if (!s.regionMatches(true, at, literal, 0, literal.length()))
            {
                return -1;
            }
            // Only an exact Z counts here, with GMT in any case; this is how R patterns parse as
            // UTC.
            if (literal.equals("Z") || literal.equalsIgnoreCase("GMT"))
            {
                p.hasOffset = true;
                p.utc = true;
                p.offsetTicks = 0;
            }
            return at + literal.length();
        }

        /**
         * Reads the forms that a general parse accepts: ISO 8601 (yyyy-MM-ddTHH:mm:ss.fffffffK), month/day/year
         * with '/', '-' or '.', year first (yyyy/MM/dd), month names before or after the day, an optional day
         * name, a time hh:mm[:ss[.f]] with optional AM/PM, and a zone as Z, GMT, UTC or +hh[:]mm.
         */
        static Parts parseAny(String s)
        {
            Parts p = new Parts();
            int[] v = new int[1];
            // Each date number is kept with its digit count, which later decides whether it is a
            // year.
            java.util.List<int[]> numbers = new java.util.ArrayList<int[]>(); // value, digit count
            char dateSeparator = 0;
            boolean timeSeen = false;
            int at = 0;
            int length = s.length();
            while (at < length)
            {
                char c = s.charAt(at);
                // Whitespace and commas only separate tokens.
                if (Character.isWhitespace(c) || c == ',')
                {
                    at++;
                    continue;
                }
                if (Character.isDigit(c))
                {
                    int start = at;
                    // Up to 9 digits; a longer run continues as a new number on the next pass.
                    at = digits(s, at, 1, 9, v);
                    int count = at - start;
                    // A number followed by a colon starts the time, read as h:m[:s[.f]]. Only the
                    // first time is read this way; a second one fails on its colon.
                    if (at < length && s.charAt(at) == ':' && !timeSeen)
                    {
                        // a time of day
                        p.hour = v[0];
                        // Minutes need 1 or 2 digits after the colon.
                        at = digits(s, at + 1, 1, 2, v);
                        if (at < 0)
                        {
                            return null;
                        }
                        p.minute = v[0];
                        // Seconds are optional, and a fraction is only read after them.
                        if (at < length && s.charAt(at) == ':')
                        {
                            at = digits(s, at + 1, 1, 2, v);
                            if (at < 0)
                            {
                                return null;
                            }
                            p.second = v[0];
                            // A fraction may follow a dot or comma. It is read to 7 digits and
                            // scaled to ticks, with extra digits dropped: .5 gives 5000000 and
                            // .123456789 gives 1234567.
                            if (at + 1 < length && (s.charAt(at) == '.' || s.charAt(at) == ',') && Character.isDigit(s.charAt(at + 1)))
                            {
                                int fs = at + 1;
                                at = digits(s, fs, 1, 7, v);
                                long fraction = v[0];
                                for (int k = at - fs; k < 7; k++)
                                {
                                    fraction *= 10;
                                }
                                p.fraction = fraction;
                                while (at < length && Character.isDigit(s.charAt(at)))
                                {
                                    at++;
                                }
                            }
                        }
                        timeSeen = true;
                        // A zone right after the time, as in 10:00Z or 10:00+02:00.
                        if (at < length && (s.charAt(at) == '+' || s.charAt(at) == '-' || s.charAt(at) == 'Z'))
                        {
                            at = zone(s, at, p);
                            if (at < 0)
                            {
                                return null;
                            }
                        }
                        continue;
                    }
                    // Not a time, so the number joins the date numbers.
                    numbers.add(new int[] {v[0], count});
                    if (at < length)
                    {
                        char sep = s.charAt(at);
                        // A date separator is consumed only before a digit or letter, and all
                        // separators of one date must be the same, so 2024-03/01 fails.
                        if ((sep == '/' || sep == '-' || sep == '.') && at + 1 < length
                                && (Character.isDigit(s.charAt(at + 1)) || Character.isLetter(s.charAt(at + 1))))
                        {
                            if (dateSeparator != 0 && dateSeparator != sep)
                            {
                                return null;
                            }
                            dateSeparator = sep;
                            at++;
                        }
                        else if (sep == 'T' && count <= 2 && numbers.size() == 3 && at + 1 < length && Character.isDigit(s.charAt(at + 1)))
                        {
                            // Skips the ISO T between the third date number and the time, as in
                            // 2024-03-01T10:00.
                            at++;
                        }
                    }
                    continue;
                }
                if (Character.isLetter(c))
                {
                    int start = at;
                    while (at < length && Character.isLetter(s.charAt(at)))
                    {
                        at++;
                    }
                    String word = s.substring(start, at);
                    // A standalone T before the time is ignored.
                    if (word.equalsIgnoreCase("T") && !timeSeen)
                    {
                        continue;
                    }
                    // Zone words mark UTC. An offset may follow, as in UTC+02:00, and then
                    // replaces the zero offset.
                    if (word.equalsIgnoreCase("Z") || word.equalsIgnoreCase("GMT") || word.equalsIgnoreCase("UTC")
                            || word.equalsIgnoreCase("UT"))
                    {
                        p.hasOffset = true;
                        p.utc = true;
                        p.offsetTicks = 0;
                        if (at < length && (s.charAt(at) == '+' || s.charAt(at) == '-'))
                        {
                            at = zone(s, at, p);
                            if (at < 0)
                            {
                                return null;
                            }
                        }
                        continue;
                    }
                    if (word.equalsIgnoreCase("AM") || word.equalsIgnoreCase("A") || word.equalsIgnoreCase("PM")
                            || word.equalsIgnoreCase("P"))
                    {
                        // AM/PM needs a time or a number before it.
                        if (!timeSeen && numbers.isEmpty())
                        {
                            return null;
                        }
                        // With no time read yet, the last date number becomes the hour.
                        if (!timeSeen)
                        {
                            // "5 PM"
                            int[] last = numbers.remove(numbers.size() - 1);
                            p.hour = last[0];
                            timeSeen = true;
                        }
                        p.ampm = Character.toUpperCase(word.charAt(0)) == 'P' ? 1 : 0;
                        continue;
                    }
                    int month = monthOf(word);
                    if (month > 0)
                    {
                        // A second month name fails.
                        if (p.month > 0)
                        {
                            return null;
                        }
                        p.month = month;
                        // A separator right after the month name is skipped, as in 01-Mar-2024.
                        if (at < length && (s.charAt(at) == '-' || s.charAt(at) == '/' || s.charAt(at) == '.'))
                        {
                            at++;
                        }
                        continue;
                    }
                    // Day names are accepted and ignored, with an optional trailing dot.
                    if (dayOf(word) >= 0)
                    {
                        if (at < length && s.charAt(at) == '.')
                        {
                            at++;
                        }
                        continue;
                    }
                    // Any other word makes the text unreadable.
                    return null;
                }
                // A sign after the time is an offset; before any time it is not accepted.
                if ((c == '+' || c == '-') && timeSeen)
                {
                    at = zone(s, at, p);
                    if (at < 0)
                    {
                        return null;
                    }
                    continue;
                }
                return null;
            }
            if (!assignDate(p, numbers))
            {
                return null;
            }
            // Text with no time, no number and no month name, such as Monday or UTC alone, is no
            // date.
            if (!timeSeen && numbers.isEmpty() && p.month < 0)
            {
                return null;
            }
            // Range check of the time fields. With AM/PM, an hour above 12 fails, while 0 PM is
            // passed on for build to make 12.
            if (p.hour > 23 || p.minute > 59 || p.second > 59 || p.ampm >= 0 && (p.hour > 12 || p.hour == 0 && p.ampm == 1))
            {
                if (!(p.ampm >= 0 && p.hour == 0))
                {
                    return null;
                }
            }
            return p;
        }

        private static int monthOf(String word)
        {
            for (int i = 0; i < 12; i++)
            {
                // Full or three-letter names, plus Sept for September; returns 1..12 or -1.
                if (word.equalsIgnoreCase(MONTHS[i]) || word.equalsIgnoreCase(MONTHS_ABBR[i])
                        || word.length() == 4 && word.equalsIgnoreCase("Sept") && i == 8)
                {
                    return i + 1;
                }
            }
            return -1;
        }

        private static int dayOf(String word)
        {
            for (int i = 0; i < 7; i++)
            {
                if (word.equalsIgnoreCase(DAYS[i]) || word.equalsIgnoreCase(DAYS_ABBR[i]))
                {
                    return i;
                }
            }
            return -1;
        }

        private static int yearOf(int[] number)
        {
            // One or two digits go through the pivot, so 24 is 2024 and 4 is 2004; three or more
            // are taken as written, so 024 is year 24.
            return number[1] <= 2 ? fullYear(number[0]) : number[0];
        }

        /** Numbers of the date: M/d/y (invariant order) unless the year comes first or a month name was given. */
        private static boolean assignDate(Parts p, java.util.List<int[]> numbers)
        {
            int n = numbers.size();
            // A month name leaves room for at most two numbers. One number is the year if it has
            // 3+ digits or exceeds 31, else the day; of two, the first is the year by the same
            // test and the other the day. Mar 2024 sets the year, and 5 Mar 2024 the day and year.
            if (p.month > 0)
            {
                if (n == 0 || n > 2)
                {
                    return false;
                }
                if (n == 1)
                {
                    int[] a = numbers.get(0);
                    if (a[1] >= 3 || a[0] > 31)
                    {
                        p.year = yearOf(a);
                    }
                    else
                    {
                        p.day = a[0];
                    }
                    return true;
                }
                int[] a = numbers.get(0);
                int[] b = numbers.get(1);
                if (a[1] >= 3 || a[0] > 31)
                {
                    p.year = yearOf(a);
                    p.day = b[0];
                }
                else
                {
                    p.day = a[0];
                    p.year = yearOf(b);
                }
                return true;
            }
            // Only a time was given; build supplies the date.
            if (n == 0)
            {
                return true;
            }
            // Two numbers without a month name give year and month when either has 3+ digits,
            // otherwise month and day: 2024-03 is March 2024 and 3/5 is March 5.
            if (n == 2)
            {
                int[] a = numbers.get(0);
                int[] b = numbers.get(1);
                if (a[1] >= 3)
                {
                    p.year = a[0];
                    p.month = b[0];
                }
                else if (b[1] >= 3)
                {
                    p.month = a[0];
                    p.year = b[0];
                }
                else
                {
                    p.month = a[0];
                    p.day = b[0];
                }
                return true;
            }
            // One number alone, such as 2024, fails, as do more than three numbers.
            if (n != 3)
            {
                return false;
            }
            int[] a = numbers.get(0);
            int[] b = numbers.get(1);
            int[] c = numbers.get(2);
            // Three numbers: year first when the first has 3+ digits, else month/day/year in
            // invariant order whatever the separator. So 05.03.2024 is May 3 and 03/05/24 is March
            // 5, 2024.
            if (a[1] >= 3)
            {
                p.year = a[0];
                p.month = b[0];
                p.day = c[0];
            }
            else
            {
                p.month = a[0];
                p.day = b[0];
                p.year = yearOf(c);
            }
            return true;
        }
    }
}

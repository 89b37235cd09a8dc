package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.BaseException;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.FormatException;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.c.a.i.t.calendar.DateTimeFormatInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.TimeZone;

/**
 * A local date and time paired with a UTC offset. Ordering uses the UTC instant, while equality
 * compares the stored date and offset separately.
 */
@Attribute2
public class DateTimeOffset extends ValueHolder implements Comparable {

    /**
     * These shared constants are registered as read-only below, so copyFrom refuses to overwrite
     * them.
     */
    public static DateTimeOffset MinValue = new DateTimeOffset(DateConverter.MIN_VALUE.copy(), TimeSpan.ZERO.copy());
    public static DateTimeOffset MaxValue = new DateTimeOffset(DateConverter.MAX_VALUE.copy(), TimeSpan.ZERO.copy());

    private static final Set<DateTimeOffset> readOnlyInstances = Collections.newSetFromMap(new IdentityHashMap<DateTimeOffset, Boolean>());

    private DateConverter dateTime = new DateConverter();
    private TimeSpan offset = new TimeSpan();

    static {
        // This block must stay after the readOnlyInstances declaration, because static
        // initialisation runs in textual order.
        readOnlyInstances.addAll(Arrays.asList(new DateTimeOffset[]{DateTimeOffset.MinValue, DateTimeOffset.MaxValue}));
    }

    public DateTimeOffset() {
    }

    /**
     * <p>DateTimeOffset constructor. Initializes a new instance of the DateTimeOffset
     * structure using the specified date and time value and its kind.</p>
     *
     * @param dateTime A date and time value.
     *                 <p>Throws if the UTC date and time that results from applying the offset
     *                 is earlier than MinValue or later than MaxValue.</p>
     */
    public DateTimeOffset(DateConverter dateTime) {
        dateTime.copyTo(this.dateTime);

        // Kind 1 gets a zero offset. Any other kind gets the system default zone's offset at that
        // date and time.
        if (dateTime.getKind() == 1) {
            TimeSpan.ZERO.copyTo(this.offset);
        } else {
            TimeZoneHelper.getTimeZoneOffset(TimeZone.getDefault(), dateTime.copy()).copyTo(this.offset);
        }

        if (DateConverter.greaterThan(getUtcDateTime(), DateConverter.MAX_VALUE) || DateConverter.lessThan(getUtcDateTime(), DateConverter.MIN_VALUE)) {
            throw new ArgumentOutOfRangeException("The UTC date and time that results from applying the offset is earlier than MinValue or later than MaxValue.");
        }
    }

    /**
     * <p>DateTimeOffset constructor. Initializes a new instance of the DateTimeOffset
     * structure using the specified date and time value and offset from coordinated
     * universal time (UTC).</p>
     *
     * @param dateTime A date and time value.
     * @param offset   An offset from Coordinated Universal Time (UTC).
     *                 <p>dateTime.Kind equals DateTimeKind.Utc and offset does not equal zero.
     *                 dateTime.Kind equals DateTimeKind.Local and offset does not equal the
     *                 offset of the system's local time zone.
     *                 offset is not an integral number of minutes.
     *                 offset is less than -14 hours or greater than 14 hours.
     *                 The UTC date and time is earlier than MinValue or later than MaxValue.</p>
     */
    public DateTimeOffset(DateConverter dateTime, TimeSpan offset) {

        // The checks run before any field is set: a UTC kind needs a zero offset, and a local kind
        // needs the system zone's offset.
        if (dateTime.getKind() == 1 && !TimeSpan.areEqual(offset, TimeSpan.ZERO)) {
            throw new ArgumentException("dateTime.Kind equals Utc and offset does not equal zero.");
        }
        if (dateTime.getKind() == 2 && !TimeSpan.areEqual(offset, TimeZoneHelper.getTimeZoneOffset(TimeZone.getDefault(), dateTime))) {
            throw new ArgumentException("dateTime.Kind equals Local and offset does not equal the offset of the system's local time zone.");
        }
        // One minute is 600,000,000 ticks. For example, an offset of 90 seconds is 900,000,000
        // ticks, which leaves a remainder and is rejected.
        if (offset.getTicks() % 600000000L != 0) {
            throw new ArgumentException("offset is not specified in whole minutes.");
        }
        if (TimeSpan.lessThan(offset, new TimeSpan(-14, 0, 0))
                || TimeSpan.greaterThan(offset, new TimeSpan(14, 0, 0))) {
            throw new ArgumentOutOfRangeException("offset is less than -14 hours or greater than 14 hours.");
        }

        dateTime.copyTo(this.dateTime);
        offset.copyTo(this.offset);

        // This range check runs after the fields are set, because getUtcDateTime reads them.
        if (DateConverter.greaterThan(getUtcDateTime(), DateConverter.MAX_VALUE) || DateConverter.lessThan(getUtcDateTime(), DateConverter.MIN_VALUE)) {
            throw new ArgumentOutOfRangeException("The UtcDateTime property is earlier than MinValue or later than MaxValue.");
        }
    }

    /**
     * <p>DateTimeOffset constructor. Initializes a new instance of the DateTimeOffset
     * structure to a specified number of ticks and to an offset from Coordinated
     * Universal Time (UTC).</p>
     *
     * @param ticks  A date and time expressed in ticks.
     * @param offset An offset from Coordinated Universal Time (UTC).
     */
    public DateTimeOffset(long ticks, TimeSpan offset) {
        this(new DateConverter(ticks), offset);
    }

    private boolean equalsValue(DateTimeOffset other) {
        return ObjectHelper.objectsEqual(other.dateTime, dateTime) && ObjectHelper.objectsEqual(other.offset, offset);
    }

    /**
     * Equal instants with different offsets compare as 0 here, yet equals can return false for
     * them.
     */
    public int compareValue(DateTimeOffset other) {
        return getUtcDateTime().compareDate(other.getUtcDateTime().copy());
    }

    @Override
    public int hashCode() {
        return dateTime.hashCode() ^ offset.hashCode();
    }

    @Override
    public String toString() {
        return format(null, null);
    }

    public String format(String format, IFormatProvider formatProvider) {
        final DateTimeFormatInfo dtfi = DateTimeFormatInfo.getInstance(formatProvider);

        boolean isUtc = false;
        boolean isdefault = formatProvider == null;
        // A null or empty format is built as short date, a space, then long time. If the pattern
        // has no "zzz", any "zz" or "z" after the first character is widened to "zzz"; if it has
        // none, " zzz" is appended.
        if (format == null || StringHelper.safeEquals(format, "")) {
            isdefault = false;
            String p1 = dtfi.getShortDatePattern();
            String sep = " ";
            String p2 = dtfi.getLongTimePattern();
            format = StringHelper.concatAll(new String[]{p1, sep, p2});
            int index = format.indexOf("zzz");
            if (index < 0) {
                index = format.indexOf("zz");
                if (index > 0) {
                    format = format.replace("zz", "zzz");
                } else {
                    index = format.indexOf("z");
                    if (index > 0) {
                        format = format.replace("z", "zzz");
                    } else {
                        format = format + " zzz";
                    }
                }
            }
        }

        // A single character is a standard specifier and is expanded through DateTimeFormatting.
        // An unknown specifier throws FormatException.
        if (format.length() == 1) {
            isdefault = false;
            char spec = format.charAt(0);

            try {
                boolean[] outUtc = {false};
                boolean[] outOffset = {false};
                format = DateTimeFormatting.getPattern(spec, dtfi, outUtc, outOffset, true);
                isUtc = outUtc[0];
                boolean offsetfirst = outOffset[0];
            } catch (BaseException e) {
                format = null;
            }

            if (format == null) {
                throw new FormatException("format is not one of the format specifier characters defined for DateTimeFormatInfo");
            }
        }

        // UTC patterns are rendered from the UTC instant with a zero offset. Other patterns are
        // rendered from the local date with the stored offset.
        if (isUtc) {
            return DateTimeFormatting.format(getUtcDateTime().copy(), TimeSpan.ZERO.copy(), format, dtfi, isdefault);
        } else {
            return DateTimeFormatting.format(getDate().copy(), getOffset().copy(), format, dtfi, isdefault);
        }
    }

    /**
     * <p>Gets a date and time value that represents the date and time of the current
     * DateTimeOffset object.</p>
     *
     * @return A date and time value.
     */
    public DateConverter getDate() {
        // Returns a copy of the stored date and time with kind 0.
        return DateConverter.specifyKind(dateTime.copy(), 0L);
    }

    /**
     * <p>Gets the time's offset from Coordinated Universal Time (UTC).</p>
     *
     * @return Offset from UTC.
     */
    public TimeSpan getOffset() {
        // This returns the stored TimeSpan itself, so changing it changes this value.
        return offset;
    }

    /**
     * <p>Gets the date and time of the current DateTimeOffset object expressed as
     * the Coordinated Universal Time (UTC).</p>
     *
     * @return An object that represents the date and time in UTC time.
     */
    public DateConverter getUtcDateTime() {
        // The UTC time is the stored time minus the offset. For example, 10:00 at +02:00 gives
        // 08:00 with kind 1.
        return DateConverter.specifyKind(DateConverter.subtract(dateTime, offset).copy(), 1L);
    }

    /**
     * Copies this value into target. Membership is checked by reference, so only the shared
     * MinValue and MaxValue objects are refused, not equal copies.
     */
    public void copyFrom(DateTimeOffset target) {
        if (readOnlyInstances.contains(target)) {
            throw new InvalidOperationException("Cannot clone into read-only value");
        }

        this.dateTime.copyTo(target.dateTime);
        this.offset.copyTo(target.offset);
    }

    public DateTimeOffset copy() {
        DateTimeOffset result = new DateTimeOffset();
        copyFrom(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object cloneTo) {
        copyFrom((DateTimeOffset) cloneTo);
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions disabled, a null argument falls through to the check below and returns
        // false.
        assert obj != null;

        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof DateTimeOffset)) {
            return false;
        }
        return equalsValue((DateTimeOffset) obj);
    }

    @Override
    public int compareTo(Object o) {
        // Arguments that are not a DateTimeOffset throw ClassCastException.
        return compareValue((DateTimeOffset) o);
    }
}

/*
 * Pairs a date-time with a UTC offset and derives the UTC instant as the date-time minus the
 * offset; ordering uses that instant. The constructors check several rules. Kind 1 needs a zero
 * offset. Kind 2 must match the offset that DateTimeHelper gives for the default zone. The offset
 * must be in whole minutes within ±14 hours, and the resulting UTC value must lie between MinValue
 * and MaxValue. Formatting expands a default or one-character pattern through DateTimeFormatInfo
 * and passes it to DateTimeFormatter. Equality and hashing use both fields, and copies are made
 * through copyFrom.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.compat.platform.runtime.impl.globalization.DateTimeFormatInfo;
import com.belvovio.parser.internal.conversion.DateTimeFormatter;
import com.belvovio.parser.internal.conversion.DateTimeHelper;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.FormatException2;
import com.belvovio.parser.internal.exceptions.SystemException3;

import java.util.TimeZone;

public class DateTimeOffset extends CloneableBase implements Comparable {
    /**
     * These public static fields are not final, and both use a zero offset.
     */
    public static DateTimeOffset MinValue = new DateTimeOffset(DateTimeValue.MinValue.copy(),
            TimeSpanOffset.Zero.copy());
    public static DateTimeOffset MaxValue = new DateTimeOffset(DateTimeValue.MaxValue.copy(),
            TimeSpanOffset.Zero.copy());

    /**
     * Every constructor creates both fields, so they are never null. getOffset returns this offset
     * object itself, not a copy.
     */
    private DateTimeValue dateTime;
    private TimeSpanOffset offset;

    public DateTimeOffset() {
        this.dateTime = new DateTimeValue();
        this.offset = new TimeSpanOffset();
    }

    public DateTimeOffset(DateTimeValue dateTime) {
        this.dateTime = new DateTimeValue();
        this.offset = new TimeSpanOffset();
        dateTime.copyTo(this.dateTime);
        // kind 1 is UTC
        if (dateTime.getKind() == 1L) {
            TimeSpanOffset.Zero.copyTo(this.offset);
        } else {
            // For any kind other than 1, the offset comes from TimeZone.getDefault for this
            // date-time.
            DateTimeHelper.toDateTimeOffset(TimeZone.getDefault(), dateTime.copy()).copyTo(this.offset);
        }
        // The check runs only after both fields are set, because getUtcDateTime reads them.
        if (DateTimeValue.op_GreaterThan(getUtcDateTime(), DateTimeValue.MaxValue) || DateTimeValue.op_LessThan(getUtcDateTime(), DateTimeValue.MinValue)){
            throw new ArgumentOutOfRangeException2("The UTC date and time that results from applying the offset is earlier than MinValue or later than MaxValue.");
        }
    }

    public DateTimeOffset(DateTimeValue dateTime, TimeSpanOffset offset) {
        this.dateTime = new DateTimeValue();
        this.offset = new TimeSpanOffset();
        // The kind checks run first, then the whole-minute check, then the range check. The fields
        // are assigned only after all offset checks pass.
        if(dateTime.getKind() == 1L && !TimeSpanOffset.op_Equality(offset, TimeSpanOffset.Zero)){
            throw new ArgumentException2("dateTime.Kind equals Utc and offset does not equal zero.");
        }
        if(dateTime.getKind() == 2L && !TimeSpanOffset.op_Equality(offset, DateTimeHelper.toDateTimeOffset(TimeZone.getDefault(), dateTime.copy()))){
            throw new ArgumentException2("dateTime.Kind equals Local and offset does not equal the offset of the system's local time zone.");
        }
        // 600000000 ticks make one minute
        if(offset.getTicks() % 600000000L != 0L){
            throw new ArgumentException2("offset is not specified in whole minutes.");
        }
        // Both bounds are inclusive, so exactly -14:00 and +14:00 are accepted.
        if(!TimeSpanOffset.op_LessThan(offset, new TimeSpanOffset(-14, 0, 0)) && !TimeSpanOffset.op_GreaterThan(offset, new TimeSpanOffset(14, 0, 0))){
            dateTime.copyTo(this.dateTime);
            offset.copyTo(this.offset);
            if(DateTimeValue.op_GreaterThan(getUtcDateTime(), DateTimeValue.MaxValue) || DateTimeValue.op_LessThan(getUtcDateTime(), DateTimeValue.MinValue)){
                throw new ArgumentOutOfRangeException2("The UtcDateTime property is earlier than MinValue or later than MaxValue.");
            }
        } else{
            throw new ArgumentOutOfRangeException2("offset is less than -14 hours or greater than 14 hours.");
        }
    }

    public DateTimeOffset(long ticks, TimeSpanOffset offset) {
        this(new DateTimeValue(ticks), offset.copy());
    }

    public int compareToDateTime(DateTimeOffset other) {
        // Only the UTC instants are compared. Two values for the same instant with different
        // offsets therefore compare by that instant alone, while equals still tells them apart by
        // offset.
        return getUtcDateTime().compareTo(other.getUtcDateTime().copy());
    }

    @Override
    public int hashCode() {
        // The XOR covers both fields, which matches equals comparing both.
        return this.dateTime.hashCode() ^ this.offset.hashCode();
    }

    @Override
    public String toString(){
        return formatWith(null, null);
    }

    public String toString(String format) {
        return formatWith(format, null);
    }

    public String formatWith(String format, CultureInfo provider) {
        DateTimeFormatInfo fi = DateTimeFormatInfo.getInstance(provider);
        // The flag starts true only when provider is null. It is cleared for the default pattern
        // and for single-character formats, and then passed to DateTimeFormatter.format.
        boolean isProviderSpined = provider == null;
        if(format == null || InternalStrings.equalsNullSafe(format, "")) {
            isProviderSpined = false;
            // The default is the date pattern, a space and the time pattern, and an offset token
            // "zzz" is then ensured. Any "zz" or "z" found after index 0 is widened to "zzz"; if
            // neither is found, " zzz" is appended. For example, "d/M/yyyy H:mm" becomes "d/M/yyyy
            // H:mm zzz".
            format = InternalStrings.concatAll(new String[] {fi.getDatePattern(), " ", fi.getTimePattern()});
            if(format.indexOf("zzz") < 0) {
                if(format.indexOf("zz") > 0) {
                    format = format.replace("zz", "zzz");
                } else {
                    if(format.indexOf("z") > 0) {
                        format = format.replace("z", "zzz");
                    } else {
                        format += " zzz";
                    }
                }
            }
        }
        boolean isUtcFormat = false;

        // A single character is treated as a standard specifier. getStandardPattern expands it and
        // reports through one-element arrays whether UTC output is wanted.
        if(format.length() == 1) {
            isProviderSpined = false;
            char cFormat = format.charAt(0);
            try {
                boolean[] utcFmt = new boolean[]{false};
                boolean[] showDateTimeWithGmtZone = new boolean[]{false};
                format = DateTimeFormatter.getStandardPattern(cFormat, fi, utcFmt, showDateTimeWithGmtZone, true);
                isUtcFormat = utcFmt[0];
                boolean showOffsetPattern = showDateTimeWithGmtZone[0];
            } catch (SystemException3 ex) {
                // A SystemException3 from the lookup ends in FormatException2, the same as a null
                // pattern.
                format = null;
            }
            if(format == null) {
                throw new FormatException2("format is not one of the format specifier characters defined for DateTimeFormatInfo");
            }
        }

        // A UTC format prints the UTC date-time with a zero offset. Any other format prints the
        // stored clock time with its stored offset.
        if(isUtcFormat) {
            return DateTimeFormatter.format(this.getUtcDateTime().copy(), TimeSpanOffset.Zero.copy(), format, fi, isProviderSpined);
        }
        return DateTimeFormatter.format(this.getDateTime().copy(), this.getOffset().copy(), format, fi, isProviderSpined);
    }

    public DateTimeValue getDateTime() {
        return DateTimeValue.specifyKind(this.dateTime.copy(), 0L);
    }

    public TimeSpanOffset getOffset() {
        return this.offset;
    }

    public DateTimeValue getUtcDateTime() {
        // For 12:00 with a +02:00 offset this gives 10:00, marked as kind 1.
        return DateTimeValue.specifyKind(DateTimeValue.op_Subtraction(this.dateTime, this.offset).copy(), 1L);
    }

    public void copyFrom(DateTimeOffset target) {
        // Despite its name, this method writes this instance's fields into target; CloneTo relies
        // on the same direction.
        this.dateTime.copyTo(target.dateTime);
        this.offset.copyTo(target.offset);
    }

    public DateTimeOffset copy() {
        // The copy starts from the no-argument constructor, so none of the constructor checks run.
        DateTimeOffset target = new DateTimeOffset();
        copyFrom(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valueEquals(DateTimeOffset other) {
        return ObjectHelper.areEqual(other.dateTime, this.dateTime) &&
                ObjectHelper.areEqual(other.offset, this.offset);
    }

    @Override
    public boolean equals(Object other){
        // The assert is checked only when assertions are enabled. Otherwise a null argument
        // reaches the next check and returns false.
        assert other != null;
        if(ObjectHelper.isSameReference(null, other)) {
            return false;
        }
        if(ObjectHelper.isSameReference(this, other)) {
            return true;
        }
        if(!(other instanceof DateTimeOffset)) {
            return false;
        }
        return this.valueEquals((DateTimeOffset)other);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyFrom((DateTimeOffset)target);
    }

    @Override
    public int compareTo(Object other) {
        // An argument that is not a DateTimeOffset throws ClassCastException.
        return compareToDateTime((DateTimeOffset)other);
    }
}

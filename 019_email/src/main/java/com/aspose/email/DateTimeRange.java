/*
 * Holds a time as a start time of kind 1 and an end time of kind 2, together with a start offset
 * and an end offset. The one-time constructor derives the missing end through
 * TimeZoneRuleParser.convertKind, while the two-time constructor stores both ends after checking
 * their kinds. isAfter, isBeforeOrEqual and StartTimeComparer compare ranges, and copy produces a
 * shallow clone.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

class DateTimeRange implements Cloneable {
    // Static fields: DateTimeRange.minimum, DateTimeRange.maximum
    public static final DateTimeRange minimum = new DateTimeRange();
    public static final DateTimeRange maximum;

    /**
     * Fills the sentinel ranges at MinValue and MaxValue with zero offsets by writing into the
     * objects created by the field initializers. minimum is built at its declaration, which runs
     * before this block, while maximum is created here before it is filled.
     */
    static
    {
        DateTime.specifyKind(DateTime.MinValue.Clone(), 1L).CloneTo(DateTimeRange.minimum.m_startTime);
        DateTime.specifyKind(DateTime.MinValue.Clone(), 2L).CloneTo(DateTimeRange.minimum.m_endTime);
        TimeSpan.Zero.CloneTo(DateTimeRange.minimum.m_startOffset);
        TimeSpan.Zero.CloneTo(DateTimeRange.minimum.m_endOffset);

        maximum = new DateTimeRange();

        DateTime.specifyKind(DateTime.MaxValue.Clone(), 1L).CloneTo(DateTimeRange.maximum.m_startTime);
        DateTime.specifyKind(DateTime.MaxValue.Clone(), 2L).CloneTo(DateTimeRange.maximum.m_endTime);
        TimeSpan.Zero.CloneTo(DateTimeRange.maximum.m_startOffset);
        TimeSpan.Zero.CloneTo(DateTimeRange.maximum.m_endOffset);
    }

    private DateTime m_startTime = new DateTime();
    public final DateTime getStartTime() {
        return m_startTime;
    }
    private DateTime m_endTime = new DateTime();

    private TimeSpan m_startOffset = new TimeSpan();
    public final TimeSpan getStartOffset() {
        return m_startOffset;
    }
    private TimeSpan m_endOffset = new TimeSpan();
    public final TimeSpan getEndOffset() {
        return m_endOffset;
    }

    /**
     * Takes one time and derives the other end from it using both offsets. A time of kind 0 is
     * rejected with ArgumentException.
     */
    public DateTimeRange(
        DateTime time,
        TimeSpan endOffset,
        TimeSpan startOffset) {
        if (time.getKind() == 0L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        startOffset.CloneTo(this.m_startOffset);
        endOffset.CloneTo(this.m_endOffset);

        // The kind of the given time decides which end it is; the other end is converted from it.
        if (time.getKind() == 2L) {
            time.CloneTo(this.m_endTime);

            TimeZoneRuleParser.convertKind(this.m_endTime.Clone(), this.m_endOffset.Clone(), this.m_startOffset.Clone(), 1L).CloneTo(this.m_startTime);
        }
        else {
            time.CloneTo(this.m_startTime);

            TimeZoneRuleParser.convertKind(this.m_startTime.Clone(), this.m_endOffset.Clone(), this.m_startOffset.Clone(), 2L).CloneTo(this.m_endTime);
        }
    }

    /**
     * Takes both ends directly and converts nothing. The start must be of kind 1 and the end of
     * kind 2, or ArgumentException is thrown.
     */
    public DateTimeRange(
        DateTime startTime,
        DateTime endTime,
        TimeSpan endOffset,
        TimeSpan startOffset) {
        if (startTime.getKind() != 1L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (endTime.getKind() != 2L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        startOffset.CloneTo(this.m_startOffset);
        endOffset.CloneTo(this.m_endOffset);

        startTime.CloneTo(this.m_startTime);
        endTime.CloneTo(this.m_endTime);
    }

    /**
     * Used only by the static initializer. Its fields keep the default DateTime and TimeSpan
     * values until that block fills them.
     */
    private DateTimeRange() {
    }

    public final DateTime getEndTime() {
        return m_endTime;
    }

    /**
     * Both ends must be strictly later. A range that starts later but ends earlier is neither
     * after nor before-or-equal the other range.
     */
    public static boolean isAfter(DateTimeRange firstRange, DateTimeRange secondRange) {
        return DateTime.op_GreaterThan(firstRange.getStartTime(), secondRange.getStartTime()) && DateTime.op_GreaterThan(firstRange.m_endTime, secondRange.m_endTime);
    }

    public static boolean isBeforeOrEqual(DateTimeRange firstRange, DateTimeRange secondRange) {
        return DateTime.op_LessThanOrEqual(firstRange.getStartTime(), secondRange.getStartTime()) && DateTime.op_LessThanOrEqual(firstRange.m_endTime, secondRange.m_endTime);
    }

    /**
     * Object.clone is shallow, so the copy refers to the same DateTime and TimeSpan objects as
     * this range.
     */
    public final DateTimeRange copy() {
        return (DateTimeRange)this.cloneObject();
    }

    protected Object cloneObject() {
        try { return this.clone(); }
        catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
    }

    static class StartTimeComparer implements Comparator {
        /**
         * Returns a new comparer on every call.
         */
        public static StartTimeComparer getInstance() {
            return new StartTimeComparer();
        }

        /**
         * Orders by start time alone. A null x sorts first even when y is also null, and a null y
         * sorts after any non-null x.
         */
        public final int compareStartTime(DateTimeRange x, DateTimeRange y) {
            if (x == null) {
                return -1;
            }

            if (y == null) {
                return 1;
            }

            return DateTime.op_Equality(x.getStartTime(), y.getStartTime()) ? 0 : ((DateTime.op_GreaterThan(x.getStartTime(), y.getStartTime())) ? 1 : -1);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareStartTime((DateTimeRange)o1, (DateTimeRange)o2);
        }
    }

}

/*
 * Holds a span as a start DateTime of kind 1 and an end DateTime of kind 2, plus two offsets, with
 * static minimum and maximum bounds. The three-argument constructor takes one time and derives the
 * other with ZoneRuleParser.convertKind. The four-argument constructor requires both times already
 * in those kinds. isAfter and isBeforeOrEqual compare both ends, while TimeRangeComparator orders
 * by start time alone.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

class TimeRange implements Cloneable
{
    public static final TimeRange minimum;

    /**
     * Builds minimum from DateTime.MinValue tagged with kinds 1 and 2 and zero offsets. CloneTo
     * needs the objects the private constructor allocated; maximum below is built the same way
     * from MaxValue.
     */
    static
    {
        minimum = new TimeRange();
        DateTime.specifyKind(DateTime.MinValue.Clone(), 1L).CloneTo(minimum.startTime);
        DateTime.specifyKind(DateTime.MinValue.Clone(), 2L).CloneTo(minimum.endTime);
        TimeSpan.Zero.CloneTo(minimum.startOffset);
        TimeSpan.Zero.CloneTo(minimum.endOffset);
    }

    public static final TimeRange maximum;

    static
    {
        maximum = new TimeRange();
        DateTime.specifyKind(DateTime.MaxValue.Clone(), 1L).CloneTo(maximum.startTime);
        DateTime.specifyKind(DateTime.MaxValue.Clone(), 2L).CloneTo(maximum.endTime);
        TimeSpan.Zero.CloneTo(maximum.startOffset);
        TimeSpan.Zero.CloneTo(maximum.endOffset);
    }

    public final DateTime getStartTime()
    {
        return startTime;
    }
    private DateTime startTime;

    public final TimeSpan getStartOffset()
    {
        return startOffset;
    }
    private TimeSpan startOffset;

    public final TimeSpan getEndOffset()
    {
        return endOffset;
    }
    private TimeSpan endOffset;

    public TimeRange(DateTime startTime, TimeSpan startOffset, TimeSpan endOffset)
    {
        // All four fields are allocated first because the steps below copy into existing objects
        // with CloneTo rather than assigning.
        this.startTime = new DateTime();
        this.endTime = new DateTime();
        this.startOffset = new TimeSpan();
        this.endOffset = new TimeSpan();

        // Kind 0 is rejected with ArgumentException. Kind 2 takes the first branch and any other
        // kind takes the second.
        if (startTime.getKind() == 0L)
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

        endOffset.CloneTo(this.startOffset);
        startOffset.CloneTo(this.endOffset);
        // A kind-2 input becomes the end, and the start is derived by converting to kind 1.
        // Otherwise the input is the start and the end is derived as kind 2.
        if (startTime.getKind() == 2L)
        {
            startTime.CloneTo(endTime);
            ZoneRuleParser.convertKind(endTime.Clone(), startOffset.Clone(), endOffset.Clone(), 1L).CloneTo(this.startTime);
        }
        else
        {
            startTime.CloneTo(this.startTime);
            ZoneRuleParser.convertKind(this.startTime.Clone(), startOffset.Clone(), endOffset.Clone(), 2L).CloneTo(endTime);
        }
    }

    public TimeRange(DateTime startTime, DateTime endTime, TimeSpan startOffset, TimeSpan endOffset)
    {
        this.startTime = new DateTime();
        this.endTime = new DateTime();
        this.startOffset = new TimeSpan();
        this.endOffset = new TimeSpan();

        // Both kinds must match exactly, kind 1 for the start and kind 2 for the end, or
        // ArgumentException is thrown.
        if (startTime.getKind() != 1L)
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

        if (endTime.getKind() != 2L)
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

        endOffset.CloneTo(this.startOffset);
        startOffset.CloneTo(this.endOffset);
        startTime.CloneTo(this.startTime);
        endTime.CloneTo(this.endTime);
    }

    /**
     * Allocates empty objects that the static initializers fill through CloneTo.
     */
    private TimeRange()
    {
        startTime = new DateTime();
        endTime = new DateTime();
        startOffset = new TimeSpan();
        endOffset = new TimeSpan();
    }

    public final DateTime getEndTime()
    {
        return endTime;
    }
    private DateTime endTime;

    public static boolean isAfter(TimeRange first, TimeRange second)
    {
        // Both ends must be strictly later, so a range with the same start and a later end is not
        // "after".
        return DateTime.op_GreaterThan(first.getStartTime(), second.getStartTime()) && DateTime.op_GreaterThan(first.endTime, second.endTime);
    }

    public static boolean isBeforeOrEqual(TimeRange first, TimeRange second)
    {
        // Both ends must be earlier or equal, so some pairs, for example one with an earlier start
        // and a later end, are neither "after" nor "before or equal".
        return DateTime.op_LessThanOrEqual(first.getStartTime(), second.getStartTime()) && DateTime.op_LessThanOrEqual(first.endTime, second.endTime);
    }

    public final TimeRange copy()
    {
        // Object.clone makes a shallow copy, so the result refers to the same DateTime and
        // TimeSpan objects as this range.
        return (TimeRange)cloneInternal();
    }

    protected Object cloneInternal()
    {
        try
        {
            return this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // The class implements Cloneable, so clone does not throw here; the wrapping only
            // satisfies the checked exception.
            throw new IllegalStateException(e);
        }
    }

    static class TimeRangeComparator implements Comparator
    {
        public static TimeRangeComparator getInstance()
        {
            return new TimeRangeComparator();
        }

        /**
         * A null x sorts first and returns -1 even when y is also null. Equal start times return 0
         * whatever the end times are.
         */
        public final int compareRanges(TimeRange x, TimeRange y)
        {
            if (x == null)
                return -1;
            if (y == null)
                return 1;

            return DateTime.op_Equality(x.getStartTime(), y.getStartTime()) ? 0 : (DateTime.op_GreaterThan(x.getStartTime(), y.getStartTime()) ? 1 : -1);
        }

        @Override
        public int compare(Object o1, Object o2)
        {
            // Arguments that are not TimeRange objects throw ClassCastException from these casts.
            return compareRanges((TimeRange)o1, (TimeRange)o2);
        }

    }
}

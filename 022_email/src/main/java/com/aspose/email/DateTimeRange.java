package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

class DateTimeRange implements Cloneable {
    public final DateTime getLocalTime() {
        return localTime;
    }

    private DateTime localTime = new DateTime();
    private DateTime utcTime = new DateTime();
    private TimeSpan offsetBefore = new TimeSpan();

    public final TimeSpan getOffsetBefore() {
        return offsetBefore;
    }

    private TimeSpan offsetAfter = new TimeSpan();

    public final TimeSpan getOffsetAfter() {
        return offsetAfter;
    }

    /**
     * Initializes a new instance of the {@link DateTimeRange} class.
     * 
     * @param sourceDate
     *            The source date.
     * @param offsetAfter
     *            The offset after the date.
     * @param offsetBefore
     *            The offset before the date.
     */
    public DateTimeRange(DateTime sourceDate, TimeSpan offsetAfter,
            TimeSpan offsetBefore) {
        if (sourceDate.getKind() == 0L)
            throw new ArgumentException(
                    ByteStringDecoder.decode(new byte[] {}),
                    ByteStringDecoder
                            .decode(new byte[] {}));
        offsetBefore.CloneTo(this.offsetBefore);
        offsetAfter.CloneTo(this.offsetAfter);
        if (sourceDate.getKind() == 2L) {
            sourceDate.CloneTo(utcTime);
            TimeZoneRuleParser.convertKind(utcTime
                            .Clone(), this.offsetAfter.Clone(),
                            this.offsetBefore.Clone(), 1L)
                    .CloneTo(localTime);
        } else {
            sourceDate.CloneTo(localTime);
            TimeZoneRuleParser.convertKind(localTime
                            .Clone(), this.offsetAfter.Clone(),
                            this.offsetBefore.Clone(), 2L)
                    .CloneTo(utcTime);
        }
    }

    /**
     * Initializes a new instance of the {@link DateTimeRange} class.
     * 
     * @param localTime
     *            The local time.
     * @param utcTime
     *            The UTC time.
     * @param offsetAfter
     *            The offset after.
     * @param offsetBefore
     *            The offset before.
     */
    public DateTimeRange(DateTime localTime, DateTime utcTime,
            TimeSpan offsetAfter, TimeSpan offsetBefore) {
        if (localTime.getKind() != 1L)
            throw new ArgumentException(
                    ByteStringDecoder.decode(new byte[] {}),
                    ByteStringDecoder
                            .decode(new byte[] {}));
        if (utcTime.getKind() != 2L)
            throw new ArgumentException(
                    ByteStringDecoder.decode(new byte[] {}),
                    ByteStringDecoder
                            .decode(new byte[] {}));
        offsetBefore.CloneTo(this.offsetBefore);
        offsetAfter.CloneTo(this.offsetAfter);
        localTime.CloneTo(this.localTime);
        utcTime.CloneTo(this.utcTime);
    }

    /**
     * Initializes a new instance of the {@link DateTimeRange} class.
     */
    private DateTimeRange() {
    }

    public static final DateTimeRange minimum = new DateTimeRange();
    static {
        DateTime.specifyKind(
                DateTime.MinValue.Clone(), 1L).CloneTo(minimum.localTime);
        DateTime.specifyKind(
                DateTime.MinValue.Clone(), 2L)
                .CloneTo(minimum.utcTime);
        TimeSpan.Zero.CloneTo(minimum.offsetBefore);
        TimeSpan.Zero.CloneTo(minimum.offsetAfter);
    }

    public static final DateTimeRange maximum = new DateTimeRange();
    static {
        DateTime.specifyKind(
                DateTime.MaxValue.Clone(), 1L).CloneTo(maximum.localTime);
        DateTime.specifyKind(
                DateTime.MaxValue.Clone(), 2L)
                .CloneTo(maximum.utcTime);
        TimeSpan.Zero.CloneTo(maximum.offsetBefore);
        TimeSpan.Zero.CloneTo(maximum.offsetAfter);
    }

    /**
     * Gets UTC time.
     * 
     * @return Return UTC time.
     */
    public final DateTime getUtcTime() {
        return utcTime;
    }

    /**
     * Determines whether the first range is after the second, comparing both
     * local and UTC times.
     * 
     * @param range1
     *            The first range.
     * @param range2
     *            The second range.
     * @return true if the first range is after the second; false otherwise.
     */
    public static boolean isAfter(DateTimeRange range1, DateTimeRange range2) {
        return DateTime.op_GreaterThan(range1.getLocalTime(),
                range2.getLocalTime())
                && DateTime.op_GreaterThan(range1.utcTime, range2.utcTime);
    }

    /**
     * Determines whether the first range is before or at the same position as
     * the second, comparing both local and UTC times.
     * 
     * @param range1
     *            The first range.
     * @param range2
     *            The second range.
     * @return true if the first range is before or at the same position as the
     *         second; false otherwise.
     */
    public static boolean isBeforeOrEqual(DateTimeRange range1,
            DateTimeRange range2) {
        return DateTime.op_LessThanOrEqual(range1.getLocalTime(),
                range2.getLocalTime())
                && DateTime.op_LessThanOrEqual(range1.utcTime, range2.utcTime);
    }

    /**
     * Creates a new object that is a copy of the current instance.
     * 
     * @return A new object that is a copy of this instance.
     */
    public final DateTimeRange copy() {
        return (DateTimeRange) this.cloneRange();
    }

    /**
     * Creates a new object that is a copy of the current instance.
     * 
     * @return A new object that is a copy of this instance.
     */
    protected Object cloneRange() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Compare local time of two DateTimeRange instances
     * 
     */
    static class StartTimeComparator implements Comparator {
        public static StartTimeComparator create() {
            return new StartTimeComparator();
        }

        public final int compareStart(DateTimeRange item1,
                DateTimeRange item2) {
            if (item1 == null)
                return -1;
            if (item2 == null)
                return 1;

            return DateTime.op_Equality(item1.getLocalTime(), item2
                    .getLocalTime()) ? 0
                    : DateTime.op_GreaterThan(item1.getLocalTime(), item2
                            .getLocalTime()) ? 1 : -1;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareStart((DateTimeRange) o1, (DateTimeRange) o2);
        }
    }
}

/*
 * Holds one transition instant twice, as a UTC-kind start and a local-kind end, together with two
 * spans that give the shift between them. Instances are built either from one time, with the other
 * computed by ZoneRuleParser.convertDateTimeKind, or from both times given. MIN and MAX are
 * sentinels at the DateTime bounds with zero spans. The static tests compare both times, and the
 * nested comparator orders instances by start only.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

class ZoneTransitionTime implements Cloneable {
    /**
     * Getters return these stored objects themselves, and CloneTo writes into them in place.
     */
    private DateTime start = new DateTime();
    private DateTime end = new DateTime();
    private TimeSpan startSpan = new TimeSpan();
    private TimeSpan endSpan = new TimeSpan();
    public static final ZoneTransitionTime MIN;
    public static final ZoneTransitionTime MAX;

    static {

        MIN = new ZoneTransitionTime();
        DateTime.specifyKind(DateTime.MinValue.Clone(), DateTimeKind.Utc).CloneTo(MIN.start);
        DateTime.specifyKind(DateTime.MinValue.Clone(), DateTimeKind.Local).CloneTo(MIN.end);
        TimeSpan.Zero.CloneTo(MIN.startSpan);
        TimeSpan.Zero.CloneTo(MIN.endSpan);

        MAX = new ZoneTransitionTime();
        DateTime.specifyKind(DateTime.MaxValue.Clone(), DateTimeKind.Utc).CloneTo(MAX.start);
        DateTime.specifyKind(DateTime.MaxValue.Clone(), DateTimeKind.Local).CloneTo(MAX.end);
        TimeSpan.Zero.CloneTo(MAX.startSpan);
        TimeSpan.Zero.CloneTo(MAX.endSpan);
    }

    public final DateTime getStart() {
        return start;

    }
    public final TimeSpan getStartSpan() {
        return startSpan;

    }
    public final TimeSpan getEndSpan() {
        return endSpan;

    }

    /**
     * A Local input is stored as end and converted into start with target kind 1; any other kind
     * is stored as start and converted into end with target kind 2. The conversion adds endSpan +
     * startSpan when the input kind is 1 and subtracts it otherwise.
     */
    public ZoneTransitionTime(DateTime dateTime, TimeSpan endSpan, TimeSpan startSpan) {
        if (dateTime.getKind() == DateTimeKind.Unspecified) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        }

        // The spans are copied before the conversion below because the conversion reads
        // this.endSpan and this.startSpan.
        startSpan.CloneTo(this.startSpan);
        endSpan.CloneTo(this.endSpan);

        if (dateTime.getKind() == DateTimeKind.Local) {
            dateTime.CloneTo(end);
            ZoneRuleParser.convertDateTimeKind(end.Clone(), this.endSpan.Clone(), this.startSpan.Clone(), 1L).CloneTo(start);
        } else {
            dateTime.CloneTo(start);
            ZoneRuleParser.convertDateTimeKind(start.Clone(), this.endSpan.Clone(), this.startSpan.Clone(), 2L).CloneTo(end);
        }
    }

    /**
     * Both times are taken as given; only their kinds are checked, not that the spans link them.
     */
    public ZoneTransitionTime(DateTime start, DateTime end, TimeSpan endSpan, TimeSpan startSpan) {
        if (start.getKind() != DateTimeKind.Utc) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        }

        if (end.getKind() != DateTimeKind.Local) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        }

        startSpan.CloneTo(this.startSpan);
        endSpan.CloneTo(this.endSpan);
        start.CloneTo(this.start);
        end.CloneTo(this.end);
    }

    private ZoneTransitionTime() {
    }

    public final DateTime getEnd() {
        return end;

    }

    /**
     * True only when both start and end are strictly later; one later and one earlier makes this
     * false and isBeforeOrEqual false too.
     */
    public static boolean isAfter(ZoneTransitionTime onset, ZoneTransitionTime dateRange) {
        return DateTime.op_GreaterThan(onset.getStart(), dateRange.getStart()) && DateTime.op_GreaterThan(onset.end, dateRange.end);
    }

    public static boolean isBeforeOrEqual(ZoneTransitionTime onset, ZoneTransitionTime dateRange) {
        return DateTime.op_LessThanOrEqual(onset.getStart(), dateRange.getStart()) && DateTime.op_LessThanOrEqual(onset.end, dateRange.end);
    }

    /**
     * Object.clone copies the field references, so the copy shares its DateTime and TimeSpan
     * objects with this instance.
     */
    public final ZoneTransitionTime copy() {
        return ((ZoneTransitionTime) (cloneRange()));
    }

    protected Object cloneRange() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so clone does not throw here.
            throw new IllegalStateException(e);
        }
    }

    static class DateRangeComparator implements Comparator {
        /**
         * A null range orders before a non-null one; for two non-null ranges, only start is
         * compared and end is ignored.
         */
        public final int compareRanges(ZoneTransitionTime onset, ZoneTransitionTime dateRange) {
            if (onset == null) {
                return -1;
            }
            if (dateRange == null) {
                return 1;
            }
            return DateTime.op_Equality(onset.getStart(), dateRange.getStart()) ? 0 : (DateTime.op_GreaterThan(onset.getStart(), dateRange.getStart())) ? 1 : -1;
        }

        @Override
        public int compare(Object x, Object y) {
            return compareRanges(((ZoneTransitionTime) x), ((ZoneTransitionTime) y));
        }

        public static DateRangeComparator create() {
            return new DateRangeComparator();
        }
    }
}

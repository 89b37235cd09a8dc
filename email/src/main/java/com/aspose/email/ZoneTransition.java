/*
 * Describes one moment at which a zone's offsets change, held both as a UTC instant and as a local
 * wall time, together with two offsets. The three-argument constructor derives one clock from the
 * other through ZoneRuleParser.convertDateTimeKind, while the four-argument one takes both clocks
 * ready-made after checking their kinds. TimeZoneInfo sorts transitions with TransitionComparator
 * and filters them with isAfter and isBefore, each of which tests the two clocks together.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.DeepCloneable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

class ZoneTransition implements DeepCloneable, Cloneable
{
    // A transition point held both as UTC and as local time.

    public static final ZoneTransition MIN_TRANSITION = new ZoneTransition();
    /**
     * MIN_TRANSITION and this field are sentinels at the first instant of year 1 and the last
     * millisecond of 9999, with zero offsets, completed in the static block.
     */
    public static final ZoneTransition MAX_TRANSITION;
    private DateTime utcStart = new DateTime();
    private DateTime localEnd = new DateTime();
    private TimeSpan standardOffset = new TimeSpan();
    private TimeSpan daylightOffset = new TimeSpan();

    /**
     * The block runs after MIN_TRANSITION has been created, so it overwrites that object's fields
     * and then builds MAX_TRANSITION.
     */
    static
    {
        {
            MIN_TRANSITION.utcStart = new DateTime(1, 1, 1, 0, 0, 0, DateTimeKind.Utc);
            MIN_TRANSITION.localEnd = new DateTime(1, 1, 1, 0, 0, 0, DateTimeKind.Local);
            TimeSpan.Zero.CloneTo(MIN_TRANSITION.standardOffset);
            TimeSpan.Zero.CloneTo(MIN_TRANSITION.daylightOffset);
            MAX_TRANSITION = new ZoneTransition();
            MAX_TRANSITION.utcStart = new DateTime(9999, 12, 31, 23, 59, 59, 999, DateTimeKind.Utc);
            MAX_TRANSITION.localEnd = new DateTime(9999, 12, 31, 23, 59, 59, 999, DateTimeKind.Local);
            TimeSpan.Zero.CloneTo(MAX_TRANSITION.standardOffset);
            TimeSpan.Zero.CloneTo(MAX_TRANSITION.daylightOffset);
        }
    }

    /**
     * Orders transitions by UTC start only, so equal instants compare as 0 whatever their local
     * times.
     */
    static class TransitionComparator implements Comparator
    {
        public static TransitionComparator create()
        {
            return new TransitionComparator();
        }
        public int compareByStart(ZoneTransition t1, ZoneTransition t2)
        {
            return (DateTime.op_Equality(t1.getUtcStart(), t2.getUtcStart())) ?
                0 : DateTime.op_GreaterThan(t1.getUtcStart(), t2.getUtcStart()) ? 1 : -1;
        }
        @Override
        public int compare(Object arg0, Object arg1)
        {
            return compareByStart((ZoneTransition)arg0, (ZoneTransition)arg1);
        }
    }

    public DateTime getUtcStart()
    {
        return utcStart;
    }
    public TimeSpan getStandardOffset()
    {
        return standardOffset;
    }
    public TimeSpan getDaylightOffset()
    {
        return daylightOffset;
    }

    /**
     * An Unspecified time throws. A Local time becomes localEnd and the UTC start is derived from
     * it; any other time becomes utcStart and the local end is derived. Both derivations use the
     * given offsets.
     */
    public ZoneTransition(DateTime time, TimeSpan dstOffset, TimeSpan isoOffset)
    {
        if (time.getKind() == DateTimeKind.Unspecified)
            throw new ArgumentException("Unspecified date time kind", "dateTime");

        isoOffset.CloneTo(standardOffset);
        dstOffset.CloneTo(daylightOffset);

        if (time.getKind() == DateTimeKind.Local)
        {
            time.CloneTo(localEnd);
            ZoneRuleParser.convertDateTimeKind(
                localEnd.Clone(), daylightOffset.Clone(), standardOffset.Clone(), 1L).CloneTo(utcStart);
        }
        else
        {
            time.CloneTo(utcStart);
            ZoneRuleParser.convertDateTimeKind(
                utcStart.Clone(), daylightOffset.Clone(), standardOffset.Clone(), 2L).CloneTo(localEnd);
        }
    }

    /**
     * Takes both clocks as given, and throws unless the first argument is UTC and the second is
     * Local.
     */
    public ZoneTransition(DateTime utcDateTime, DateTime localDateTime, TimeSpan dstOffset, TimeSpan isoOffset)
    {
        if (utcDateTime.getKind() != DateTimeKind.Utc)
            throw new ArgumentException("Datetime kind utc expected", "utc");

        if (localDateTime.getKind() != DateTimeKind.Local)
            throw new ArgumentException("Datetime kind local expected", "local");

        isoOffset.CloneTo(standardOffset);
        dstOffset.CloneTo(daylightOffset);
        utcDateTime.CloneTo(utcStart);
        localDateTime.CloneTo(localEnd);
    }

    /**
     * Used only to build the sentinels.
     */
    private ZoneTransition()
    {
    }

    public DateTime getLocalEnd()
    {
        return localEnd;
    }

    /**
     * True only when current is strictly later than rule on both clocks.
     */
    public static boolean isAfter(ZoneTransition current, ZoneTransition rule)
    {
        return (DateTime.op_GreaterThan(current.getUtcStart(), rule.getUtcStart()) &&
            DateTime.op_GreaterThan(current.localEnd, rule.localEnd));
    }

    /**
     * True when current is no later than rule on both clocks. Together with isAfter this gives the
     * window (start, end] used in cacheTransitions.
     */
    public static boolean isBefore(ZoneTransition current, ZoneTransition rule)
    {
        return (DateTime.op_LessThanOrEqual(current.getUtcStart(), rule.getUtcStart()) &&
            DateTime.op_LessThanOrEqual(current.localEnd, rule.localEnd));
    }

    @Override
    public Object deepClone()
    {
        return this.copy();
    }

    protected Object copy()
    {
        try
        {
            return this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // this should never happens because this class implements the Cloneable interface.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Holds two DateTimeValue transitions, the first of kind 1 and the second of kind 2, plus start
 * and end TimeSpanOffset values. The three-argument constructor takes one transition and derives
 * the other through TimeZoneRuleParser.rescaleStep from the start and end values. The
 * four-argument constructor takes both transitions and checks their kinds. Two static pairs are
 * prebuilt from the minimum and maximum date values, and PairComparator orders pairs by their
 * first transition only.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.TimeSpanOffset;
import com.belvovio.parser.internal.common.runtime.port.system.exceptions.ArgumentException;

import java.util.Comparator;

/**
 * A pair of transitions together with the interval values they belong to.
 */
class TransitionPair implements Cloneable
{
    /**
     * Default pair built from the minimum date value.
     */
    public static final TransitionPair standardPair;

    static
    {
        // Uses the private constructor and fills the fields directly, giving kind 1 to the first
        // transition and kind 2 to the second.
        TransitionPair pair = new TransitionPair();
        DateTimeValue.specifyKind(DateTimeValue.MIN_VALUE.copy(), 1).copyTo(pair.firstGroup);
        DateTimeValue.specifyKind(DateTimeValue.MIN_VALUE.copy(), 2).copyTo(pair.secondGroup);
        TimeSpanOffset.DEFAULT_VALUE.copyTo(pair.endCursor);
        TimeSpanOffset.DEFAULT_VALUE.copyTo(pair.startCursor);
        standardPair = pair;
    }

    /**
     * Default pair built from the maximum date value.
     */
    public static final TransitionPair alternatePair;

    static
    {
        TransitionPair pair = new TransitionPair();
        DateTimeValue.specifyKind(DateTimeValue.MAX_VALUE.copy(), 1).copyTo(pair.firstGroup);
        DateTimeValue.specifyKind(DateTimeValue.MAX_VALUE.copy(), 2).copyTo(pair.secondGroup);
        TimeSpanOffset.DEFAULT_VALUE.copyTo(pair.endCursor);
        TimeSpanOffset.DEFAULT_VALUE.copyTo(pair.startCursor);
        alternatePair = pair;
    }

    /**
     * These initializers give every instance non-null values, including instances made by the
     * private constructor, which the static blocks then copy into.
     */
    private DateTimeValue firstGroup = new DateTimeValue();
    private DateTimeValue secondGroup = new DateTimeValue();
    private TimeSpanOffset endCursor = new TimeSpanOffset();
    private TimeSpanOffset startCursor = new TimeSpanOffset();

    /**
     * Gets the first transition.
     */
    public final DateTimeValue getFirstGroup()
    {
        return firstGroup;
    }

    /**
     * Gets the interval end.
     */
    public final TimeSpanOffset getEndCursor()
    {
        return endCursor;
    }

    /**
     * Gets the interval start.
     */
    public final TimeSpanOffset getStartCursor()
    {
        return startCursor;
    }

    /**
     * Initialize a new instance of the TransitionPair from one transition; the other one is derived from it.
     */
    public TransitionPair(DateTimeValue initialGroup, TimeSpanOffset startDate, TimeSpanOffset endDate)
    {
        // Kind 0 is rejected. Kind 2 is taken as the second transition and any other kind as the
        // first, and rescaleStep derives the missing transition with target kind 1 or 2.
        if (initialGroup.getKind() == 0)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        // The offsets are stored first because the rescaleStep calls below read this.startCursor
        // and this.endCursor.
        endDate.copyTo(this.endCursor);
        startDate.copyTo(this.startCursor);

        if (initialGroup.getKind() == 2)
        {
            initialGroup.copyTo(this.secondGroup);
            TimeZoneRuleParser.rescaleStep(this.secondGroup.copy(), this.startCursor.copy(), this.endCursor.copy(), 1).copyTo(this.firstGroup);
        }
        else
        {
            initialGroup.copyTo(this.firstGroup);
            TimeZoneRuleParser.rescaleStep(this.firstGroup.copy(), this.startCursor.copy(), this.endCursor.copy(), 2).copyTo(this.secondGroup);
        }
    }

    /**
     * Initialize a new instance of the TransitionPair with both transition values.
     */
    public TransitionPair(DateTimeValue firstGroup, DateTimeValue secondGroup, TimeSpanOffset startDate, TimeSpanOffset endDate)
    {
        // Kinds are checked in order, so a wrong first kind is reported even when the second kind
        // is also wrong.
        if (firstGroup.getKind() != 1)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        else if (secondGroup.getKind() != 2)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        endDate.copyTo(this.endCursor);
        startDate.copyTo(this.startCursor);

        firstGroup.copyTo(this.firstGroup);
        secondGroup.copyTo(this.secondGroup);
    }

    private TransitionPair()
    {
    }

    /**
     * Gets the second transition.
     */
    public final DateTimeValue getSecondGroup()
    {
        return secondGroup;
    }

    /**
     * Compares both transitions of the two pairs.
     */
    public static boolean isSameOrder(TransitionPair lhs, TransitionPair rhs)
    {
        // Both transitions must be strictly later. Pairs that tie on either transition, or differ
        // in opposite directions, satisfy neither this test nor isOrderedBefore: firsts 5 vs 3
        // with seconds 4 vs 4 give false from both.
        return (DateTimeValue.isGreater(lhs.getFirstGroup(), rhs.getFirstGroup())) && (DateTimeValue.isGreater(lhs.secondGroup, rhs.secondGroup));
    }

    /**
     * Compares both transitions of the two pairs.
     */
    public static boolean isOrderedBefore(TransitionPair lhs, TransitionPair rhs)
    {
        return (DateTimeValue.isLess(lhs.getFirstGroup(), rhs.getFirstGroup())) && (DateTimeValue.isLess(lhs.secondGroup, rhs.secondGroup));
    }

    /**
     * Creates a copy of the transition pair.
     */
    public final TransitionPair copyPair()
    {
        // Object.clone makes a shallow copy, so the copy shares the four date and offset objects
        // with this pair.
        return (TransitionPair)cloneInternal();
    }

    protected Object cloneInternal()
    {
        try
        {
            // TransitionPair implements Cloneable, so clone does not throw here; the catch only
            // satisfies the checked exception.
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    static class PairComparator implements Comparator
    {
        public static PairComparator create()
        {
            return new PairComparator();
        }

        public final int comparePair(TransitionPair x, TransitionPair y)
        {
            // x is checked for null first, so a null x sorts before everything and compare(null,
            // null) gives -1. A null y sorts after.
            if (x == null)
            {
                return -1;
            }

            if (y == null)
            {
                return 1;
            }

            // Only the first transitions are compared, so pairs equal there compare as 0 whatever
            // their second transitions are.
            return (DateTimeValue.isEqual(x.getFirstGroup(), y.getFirstGroup())) ? (0) : ((DateTimeValue.isGreater(x.getFirstGroup(), y.getFirstGroup())) ? (1) : (-1));
        }

        public int compare(Object x, Object y)
        {
            // Casts both arguments, so anything that is not a TransitionPair throws
            // ClassCastException.
            return comparePair((TransitionPair)x, (TransitionPair)y);
        }
    }

}

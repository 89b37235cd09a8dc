/*
 * Describes a sequence range with a start and an end SimpleSeqSet, either of which may be null.
 * String constructors convert their arguments through SimpleSeqSet.to_SimpleSeqSet before storing
 * them. toString renders the range and writes "*" for a missing side. The static to_String is a
 * null-tolerant wrapper around toString.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 *
 * Represents range sequence set values.
 *
 */
public class RangeSeqSet extends SequenceSetBaseValue
{
    private SimpleSeqSet startSet;
    private SimpleSeqSet endSet;

    public RangeSeqSet()
    {
    }

    /**
     * The end is left null, so toString renders it as "*".
     */
    public RangeSeqSet(SimpleSeqSet startRange)
    {
        this.setStartRange(startRange);
    }

    public RangeSeqSet(SimpleSeqSet startRange, SimpleSeqSet endRange)
    {
        this.setStartRange(startRange);
        this.setEndRange(endRange);
    }


    public RangeSeqSet(String startRange)
    {
        this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
    }

    /**
     * Both strings go through SimpleSeqSet.to_SimpleSeqSet, so any parsing rules come from that
     * method.
     */
    public RangeSeqSet(String startRange, String endRange)
    {
        this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
        this.setEndRange(SimpleSeqSet.to_SimpleSeqSet(endRange));
    }

    public static String to_String(RangeSeqSet range)
    {
        String result;
        // A null range gives null, not an empty string.
        if (range == null)
        {
            result = null;
        }
        else
        {
            result = range.toString();
        }

        return result;
    }

    /**
     *
     * Gets start value of the range.
     *
     */

    public final SimpleSeqSet getStartRange()
    {
        return startSet;
    }

    /**
     *
     * Sets start value of the range.
     *
     */
    public final void setStartRange(SimpleSeqSet value)
    {
        startSet = value;
    }

    /**
     *
     * Gets end value of the range.
     *
     */
    public final SimpleSeqSet getEndRange()
    {
        return endSet;
    }

    /**
     *
     * Sets end value of the range.
     *
     */
    public final void setEndRange(SimpleSeqSet value)
    {
        endSet = value;
    }

    /**
     * Returns a String that represents this object.
     */
    @Override
    public String toString()
    {
        // A side counts as missing when its SimpleSeqSet or that set's value is null. If both
        // sides are missing the result is "". Otherwise the decoded format gets the start value
        // and the end value, with "*" for a missing one. For example, start value 5 with a null
        // end formats the arguments 5 and "*".
        return ((getStartRange() == null || getStartRange().getValue() == null) && (getEndRange() == null || getEndRange().getValue() == null)) ? "" : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{(getStartRange() == null || getStartRange().getValue() == null) ? "*" : getStartRange().getValue(), (getEndRange() == null || getEndRange().getValue() == null ? "*" : getEndRange().getValue())});
    }
}

package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// Specialization of SequenceSetBaseValue which represents range sequence set
/// </summary>
public class RangeSeqSet extends SequenceSetBaseValue
{
    private SimpleSeqSet startRange;
    private SimpleSeqSet endRange;

    /**
     * With both ends null, toString returns an empty string.
     */
    public RangeSeqSet()
    {
    }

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

    public RangeSeqSet(String startRange, String endRange)
    {
        this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
        this.setEndRange(SimpleSeqSet.to_SimpleSeqSet(endRange));
    }

    public static String to_String(RangeSeqSet range)
    {
        // Null-safe: a null range gives null, not an exception.
        return range == null ? null : range.toString();
    }

    /// <summary>
    /// Gets start range
    /// </summary>
    public SimpleSeqSet getStartRange()
    {
        return startRange;
    }

    /// <summary>
    /// Sets start range
    /// </summary>
    public void setStartRange(SimpleSeqSet value)
    {
        startRange = value;
    }

    /// <summary>
    /// Gets end range
    /// </summary>
    public SimpleSeqSet getEndRange()
    {
        return endRange;
    }

    /// <summary>
    /// Sets end range
    /// </summary>
    public void setEndRange(SimpleSeqSet value)
    {
        endRange = value;
    }

    /// <summary>
    /// Gets string representation of current value
    /// </summary>
    /// <returns>string representation of current value</returns>
    @Override
    public String toString()
    {
        // Text is produced only when at least one end has a value. A missing end becomes "*", so a
        // start of "5" with no end gives "5:*", and a missing start with an end of "9" gives
        // "*:9".
        if ((getStartRange() != null && getStartRange().getValue() != null)
                || (getEndRange() != null && getEndRange().getValue() != null))
        {
            return StringHelper.format(
                    "{0}:{1}"
                    ,new Object[]{getStartRange() != null && getStartRange().getValue() != null ? getStartRange().getValue() : "*"
                    ,getEndRange() != null && getEndRange().getValue() != null ? getEndRange().getValue() : "*"})
                    ;
        }

        // Neither end has a value, so the range is empty.
        return "";
    }
}

/*
 * Pairs a start and an end SimpleSeqSet, either of which may be null, and renders them as one
 * sequence-set string; the string constructors convert each part with
 * SimpleSeqSet.to_SimpleSeqSet.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class RangeSeqSet extends SequenceSetBaseValue {

    private SimpleSeqSet startRange;
    private SimpleSeqSet endRange;

    public RangeSeqSet() {
    }

    /**
     * Leaves endRange null, which toString renders as "*".
     */
    public RangeSeqSet(SimpleSeqSet startRange) {
        setStartRange(startRange);
    }

    public RangeSeqSet(SimpleSeqSet startRange,
                       SimpleSeqSet endRange) {
        setStartRange(startRange);
        setEndRange(endRange);
    }

    public RangeSeqSet(String startRange) {
        setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
    }

    public RangeSeqSet(String startRange, String endRange) {
        setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
        setEndRange(SimpleSeqSet.to_SimpleSeqSet(endRange));
    }

    public static String to_String(RangeSeqSet range) {
        // A null range yields null rather than an exception.
        return (range == null) ? null : range.toString();
    }

    /// <summary>
    /// Gets or sets start range value
    /// </summary>
    public final SimpleSeqSet getStartRange() {
        return startRange;
    }

    public final void setStartRange(SimpleSeqSet value) {
        startRange = value;
    }

    /// <summary>
    /// Gets or sets end range value
    /// </summary>
    public final SimpleSeqSet getEndRange() {
        return endRange;

    }

    public final void setEndRange(SimpleSeqSet value) {
        endRange = value;
    }

    @Override
    public String toString() {
        // When at least one bound has a non-null value, the pair is formatted with any missing
        // side replaced by "*". For example, start value 5 and no end gives the arguments (5,
        // "*"). When neither bound has a value, the result is the empty string.
        return ((getStartRange() != null && getStartRange().getValue() != null) || (getEndRange() != null && getEndRange().getValue() != null)) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { (getStartRange() != null && getStartRange().getValue() != null) ? getStartRange().getValue() : "*", (getEndRange() != null && getEndRange().getValue() != null) ? getEndRange().getValue() : "*" }) : "";
    }
}

/*
 * Describes a range of sequence set values as a start and an optional end, each a SimpleSeqSet,
 * given directly or parsed from strings by SimpleSeqSet.to_SimpleSeqSet. Both bounds may be null
 * and are set independently; toString turns the pair into text, writing an asterisk for a missing
 * bound.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// Represents a Range of simple sequence set.
/// </summary>
public class RangeSeqSet extends SequenceSetBaseValue {
    /// <summary>
    /// Gets the start range of simple sequence set.
    /// </summary>
    private SimpleSeqSet startRange;
    /// <summary>
    /// Gets the end range of simple sequence set.
    /// </summary>    
    private SimpleSeqSet endRange;

    public RangeSeqSet() {
    }

    public RangeSeqSet(SimpleSeqSet startRange) {
        setStartRange(startRange);
    }

    public RangeSeqSet(SimpleSeqSet startRange, SimpleSeqSet endRange) {
        setStartRange(startRange);
        setEndRange(endRange);
    }

    public RangeSeqSet(String start) {
        setStartRange(SimpleSeqSet.to_SimpleSeqSet(start));
    }

    public RangeSeqSet(String start, String end) {
        setStartRange(SimpleSeqSet.to_SimpleSeqSet(start));
        setEndRange(SimpleSeqSet.to_SimpleSeqSet(end));
    }

    public static String to_String(RangeSeqSet x) {
        // A null range gives null rather than an empty string.
        if (x == null)
            return null;
        return x.toString();
    }

    public final SimpleSeqSet getStartRange() {
        return startRange;
    }

    public final void setStartRange(SimpleSeqSet value) {
        startRange = value;
    }

    public final SimpleSeqSet getEndRange() {
        return endRange;
    }

    public final void setEndRange(SimpleSeqSet value) {
        endRange = value;
    }

    /// <returns>A string that represents the current object.</returns>
    @Override
    public String toString() {
        // A bound counts as present only when both the bound and its value are non-null; when
        // neither is present the result is the empty string.
        if ((getStartRange() != null && getStartRange().getValue() != null) || (getEndRange() != null && getEndRange().getValue() != null)) {
            // A start with a value and a null end pass that value and "*" as the two format
            // arguments.
            return StringUtils.format(StringResources.decode(new byte[]{}),
                    new Object[]{getStartRange() != null && getStartRange().getValue() != null ? getStartRange().getValue() : "*",
                    getEndRange() != null && getEndRange().getValue() != null ? getEndRange().getValue() : "*"});
        }
        else {
            return "";
        }
    }
}

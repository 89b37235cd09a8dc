/*
 * Sequence-set value made of an optional start SimpleSeqSet and an optional end SimpleSeqSet. The
 * string constructors turn text into SimpleSeqSet values with to_SimpleSeqSet. toString renders
 * the pair and uses a placeholder for a side that has no value.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

public class RangeSeqSet extends SequenceSetBaseValue {
    public RangeSeqSet() {
    }

    public RangeSeqSet(SimpleSeqSet startRange) {
        setStartRange(startRange);
    }

    public RangeSeqSet(SimpleSeqSet startRange, SimpleSeqSet endRange) {
        setStartRange(startRange);
        setEndRange(endRange);
    }

    /**
     * Only the start is set here; the end stays null, and toString later fills that side with the
     * placeholder.
     */
    public RangeSeqSet(String startRange) {
        setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
    }

    public RangeSeqSet(String startRange, String endRange) {
        setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
        setEndRange(SimpleSeqSet.to_SimpleSeqSet(endRange));
    }


    /**
     * Null-safe form of toString: a null set gives null instead of throwing.
     */
    public static java.lang.String to_String(RangeSeqSet this_JavaToCSharp) {
        return this_JavaToCSharp == null ? null : this_JavaToCSharp.toString();
    }


    /**
     * Returns the start range.
     */
    public SimpleSeqSet getStartRange() {
        return startRange;
    }

    /**
     * Sets the start range.
     */
    public void setStartRange(SimpleSeqSet value) {
        startRange = value;
    }

    private SimpleSeqSet startRange;

    /**
     * Gets the end seq set value.
     */
    public SimpleSeqSet getEndRange() {
        return endRange;
    }

    /**
     * Sets the end seq set value.
     */
    public void setEndRange(SimpleSeqSet value) {
        endRange = value;
    }

    private SimpleSeqSet endRange;

    @Override
    public String toString() {
        // A pair is formatted when at least one side is non-null with a non-null value; for
        // example, start "5" and a null end gives the start value and the placeholder in that one
        // pattern. When neither side has a value, a fixed fallback string is returned.
        if (getStartRange() != null && getStartRange().getValue() != null
                || getEndRange() != null && getEndRange().getValue() != null) {
            return StringUtil.format(StringDecoder.decode(
                    new byte[]{}), new Object[]{getStartRange() != null && getStartRange().getValue() != null
                    ? getStartRange().getValue()
                    : StringDecoder.decode(
                    new byte[]{}), getEndRange() != null && getEndRange().getValue() != null
                    ? getEndRange().getValue()
                    : StringDecoder.decode(
                    new byte[]{})});
        }

        return StringDecoder.decode(
                new byte[0]);
    }
}

/*
 * Pairs two SimpleSeqSet endpoints and renders them as a formatted range string, writing an
 * asterisk for a missing side.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class RangeSeqSet extends SequenceSetBaseValue {
    private SimpleSeqSet startRange;

    public RangeSeqSet() {

    }

    public RangeSeqSet(SimpleSeqSet startRange) {
        this.setStartRange(startRange);
    }

    public RangeSeqSet(SimpleSeqSet startRange, SimpleSeqSet endRange) {
        this.setStartRange(startRange);
        this.setEndRange(endRange);
    }

    /**
     * String endpoints go through SimpleSeqSet.to_SimpleSeqSet; the one-argument constructors
     * leave endRange null.
     */
    public RangeSeqSet(String startRange) {
        this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
    }

    public RangeSeqSet(String startRange, String endRange) {

        this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
        this.setEndRange(SimpleSeqSet.to_SimpleSeqSet(endRange));
    }

    public static String to_String(RangeSeqSet range) {
        // Null in gives null out instead of throwing.
        return range == null ? null : range.toString();
    }

    public final SimpleSeqSet getStartRange() {
        return this.startRange;
    }

    public final void setStartRange(SimpleSeqSet value) {
        this.startRange = value;
    }

    private SimpleSeqSet endRange;

    public final SimpleSeqSet getEndRange() {
        return this.endRange;
    }

    public final void setEndRange(SimpleSeqSet value) {
        this.endRange = value;
    }

    @Override
    public String toString() {
        // An endpoint counts as present only if both it and its value are non-null. When neither
        // is present the result is an empty string. Otherwise both are formatted, with a missing
        // side written as "*": a start value of 5 and no end give the arguments 5 and *.
        return (getStartRange() != null && getStartRange().getValue() != null)
                || (getEndRange() != null && getEndRange().getValue() != null)
                        ? StringHelper.format(ResourceStringReader.decodeString(
                                new byte[] {}),
                                new Object[] {
                                        (getStartRange() != null && getStartRange().getValue() != null)
                                                ? getStartRange().getValue() : "*",
                                        (getEndRange() != null && getEndRange().getValue() != null)
                                                ? getEndRange().getValue() : "*" })
                        : "";
    }
}

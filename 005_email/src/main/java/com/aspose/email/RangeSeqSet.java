package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Defines RangeSeqSet class that is used when processing IMAP strings containing supplied start and end sequence_set syntax.
 */
public class RangeSeqSet extends SequenceSetBaseValue {
    public RangeSeqSet() {
        super();
    }

    public RangeSeqSet(SimpleSeqSet startRange) {
        this.setStartRange(startRange);
    }

    public RangeSeqSet(SimpleSeqSet startRange, SimpleSeqSet endRange) {
        this.setStartRange(startRange);
        this.setEndRange(endRange);
    }

    public RangeSeqSet(String startRange) {
        this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
    }

    public RangeSeqSet(String startRange, String endRange) {
        this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
        this.setEndRange(SimpleSeqSet.to_SimpleSeqSet(endRange));
    }

    public static String to_String(RangeSeqSet range) {
        return (range == null) ? null : range.toString();
    }

    /**
     * Gets or sets the start range of RangeSeqSet.
     */
    private SimpleSeqSet startRange;

    public final SimpleSeqSet getStartRange() {
        return startRange;
    }

    public final void setStartRange(SimpleSeqSet value) {
        startRange = value;
    }

    /**
     * Gets or sets the end range of RangeSeqSet.
     */
    private SimpleSeqSet endRange;

    public final SimpleSeqSet getEndRange() {
        return endRange;
    }

    public final void setEndRange(SimpleSeqSet value) {
        endRange = value;
    }

    /**
     * This method overrides the toString method.
     */
    @Override
    public String toString() {
        if ((((getStartRange() == null) || (getStartRange().getValue() == null)) && (((getEndRange() == null) || (getEndRange().getValue() == null))))) {
            return "";
        }

        return StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{(((getStartRange() != null) && (getStartRange().getValue() != null))) ? getStartRange().getValue() : "*", (((getEndRange() != null) && (getEndRange().getValue() != null))) ? getEndRange().getValue() : "*"});
    }
}

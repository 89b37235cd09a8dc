/*
 * Graphic record that exposes bit 15 of the copied flags and a count, which callers store apart
 * from the header.
 */
package com.belvovio.parser.internal.records;

public class FrameRecord extends AbstractGraphicRecord {
    private int count;

    public FrameRecord(Record record) {
        super(record);
    }

    public final boolean isFlag15() {
        return isBitSet(15);
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

}

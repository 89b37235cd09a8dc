/*
 * Exposes flag bit 13 and a float minimum and maximum, which callers set independently after
 * construction.
 */
package com.belvovio.parser.internal.records;

public class RangeRecord2 extends AbstractRecord {
    private float minValue;
    private float maxValue;

    public RangeRecord2(Record record) {
        super(record);
    }

    public final boolean isFlag13() {
        return isBitSet(13);
    }

    public final float getMinValue() {
        return minValue;
    }

    /**
     * No check ties the two bounds together, so minValue may end up above maxValue.
     */
    public final void setMinValue(float value) {
        minValue = value;
    }

    public final float getMaxValue() {
        return maxValue;
    }

    public final void setMaxValue(float value) {
        maxValue = value;
    }
}

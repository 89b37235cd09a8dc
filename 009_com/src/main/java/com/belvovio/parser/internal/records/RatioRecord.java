/*
 * Exposes flag bit 13 and one float ratio, which stays 0.0 until setRatio is called.
 */
package com.belvovio.parser.internal.records;

public class RatioRecord extends AbstractRecord {
    private float ratio;

    public RatioRecord(Record record) {
        super(record);
    }

    public final boolean isFlag13() {
        return isBitSet(13);
    }

    public final float getRatio() {
        return ratio;
    }

    public final void setRatio(float value) {
        ratio = value;
    }
}

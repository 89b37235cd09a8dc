/*
 * Graphic record holding a width, a height, an index and a ValueBuffer transform, and exposing
 * flag bits 14 and 15.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.ValueBuffer;

public class ScaleRecord extends AbstractGraphicRecord {
    private float width;
    private float height;
    /**
     * Created with the record and never reassigned, so getTransform never returns null; it returns
     * this live instance, not a copy.
     */
    private ValueBuffer transform = new ValueBuffer();
    private int index;

    public ScaleRecord(Record record) {
        super(record);
    }

    public final boolean isFlag14() {
        return isBitSet(14);
    }

    public final boolean isFlag15() {
        return isBitSet(15);
    }

    public final float getWidth() {
        return width;
    }

    public final void setWidth(float value) {
        width = value;
    }

    public final float getHeight() {
        return height;
    }

    public final void setHeight(float value) {
        height = value;
    }

    public final ValueBuffer getTransform() {
        return transform;
    }

    public final void copyTransformTo(ValueBuffer destination) {
        // Calls copyInto on the destination buffer with this record's transform as the argument.
        destination.copyInto(transform);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }
}

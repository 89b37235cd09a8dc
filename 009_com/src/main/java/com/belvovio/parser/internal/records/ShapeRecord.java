/*
 * Graphic record that exposes flag bits 15 and 14, an index, and a transform buffer created with
 * the record and never replaced.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.ValueBuffer;

public class ShapeRecord extends AbstractGraphicRecord {
    private int index;
    private ValueBuffer transform = new ValueBuffer();

    public ShapeRecord(Record record) {
        super(record);
    }

    public final boolean isFlag15() {
        return isBitSet(15);
    }

    public final boolean isFlag14() {
        return isBitSet(14);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final ValueBuffer getTransform() {
        return transform;
    }

    public final void copyTransformTo(ValueBuffer destination) {
        // Delegates to copyInto on the destination, passing the transform this record owns.
        destination.copyInto(transform);
    }
}

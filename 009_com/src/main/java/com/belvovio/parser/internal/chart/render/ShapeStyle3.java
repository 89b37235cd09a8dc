/*
 * Aligned property set with position, size and offset points that start as NaN pairs, and an
 * alignment byte that starts at -1.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.PointF;

public class ShapeStyle3 extends PropertyBase implements IAlignedElement {
    PointF position = new PointF(Float.NaN, Float.NaN);
    PointF size = new PointF(Float.NaN, Float.NaN);
    PointF offset = new PointF(Float.NaN, Float.NaN);
    byte alignment = -1;

    @Override
    public final byte getAlignment() {
        return this.alignment;
    }

    @Override
    public final void setAlignment(byte alignment) {
        this.alignment = alignment;
    }

    PointF getPosition() {
        return this.position;
    }

    /**
     * Each copy method passes the existing field object to the argument's copyTo as target instead
     * of assigning a new one, so a point returned earlier by the getter remains the field's
     * object.
     */
    void copyPositionTo(PointF value) {
        value.copyTo(this.position);
    }

    PointF getSize() {
        return this.size;
    }

    void copySizeTo(PointF value) {
        value.copyTo(this.size);
    }

    PointF getOffset() {
        return this.offset;
    }

    void copyOffsetTo(PointF value) {
        value.copyTo(this.offset);
    }
}

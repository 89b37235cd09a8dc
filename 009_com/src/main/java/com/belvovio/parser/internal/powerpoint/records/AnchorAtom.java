/*
 * Holds a rectangle that is read and written as four 32-bit integers, and serves it through the
 * BoundedRecord edge and size getters. readBody stores it as an origin plus a non-negative size.
 * writeBody rebuilds the two far edges from that, so a reversed rectangle is written back in
 * left-to-right, top-to-bottom order.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class AnchorAtom extends PptRecord implements BoundedRecord {

    /**
     * Starts as an empty rectangle at the origin, so every getter returns zero until readBody
     * runs.
     */
    private com.belvovio.parser.internal.drawing.pen.ImageSource bounds = new com.belvovio.parser.internal.drawing.pen.ImageSource(0, 0, 0, 0);

    public AnchorAtom() {
        super(61455, (byte) 0);
    }

    @Override
    protected void readBody(com.belvovio.parser.internal.io.streams.BinaryRecordReader reader) {
        int left = reader.readInt32();
        int top = reader.readInt32();
        int right = reader.readInt32();
        int bottom = reader.readInt32();
        // Example: left 100 and right 40 give x 40 and width 60; top and bottom are handled the
        // same way.
        this.bounds = new com.belvovio.parser.internal.drawing.pen.ImageSource(com.belvovio.parser.internal.core.api.slides.ms.System.MathUtil.min(left, right), com.belvovio.parser.internal.core.api.slides.ms.System.MathUtil.min(top, bottom), com.belvovio.parser.internal.core.api.slides.ms.System.MathUtil.abs(right - left), com.belvovio.parser.internal.core.api.slides.ms.System.MathUtil.abs(bottom - top));
    }

    @Override
    public void writeBody(com.belvovio.parser.internal.io.streams.BinaryWriter writer) {
        writer.writeInt32(this.bounds.getX());
        writer.writeInt32(this.bounds.getY());
        writer.writeInt32(this.bounds.getX() + this.bounds.getWidth());
        writer.writeInt32(this.bounds.getY() + this.bounds.getHeight());
    }

    @Override
    public int getBodySize() {
        return 16;
    }

    @Override
    public final int getLeft() {
        return this.bounds.getX();
    }

    @Override
    public final int getTop() {
        return this.bounds.getY();
    }

    @Override
    public final int getWidth() {
        return this.bounds.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.bounds.getHeight();
    }

    public final com.belvovio.parser.internal.drawing.pen.ImageSource getBounds() {
        return this.bounds;
    }
}

/*
 * Record of nine int values plus the base type and reserved shorts, written out by write in a
 * fixed order. The stored size is written as-is and is not computed from the fields.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class WmfRecordBounds extends WmfRecordBase {

    private int top;

    private int left;

    private int bottom;

    private int height;

    private int extentX;

    private int width;

    private int extentY;

    private int originX;

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getExtentX() {
        return extentX;
    }

    public void setExtentX(int extentX) {
        this.extentX = extentX;
    }

    public int getExtentY() {
        return extentY;
    }

    public void setExtentY(int extentY) {
        this.extentY = extentY;
    }

    public int getOriginX() {
        return originX;
    }

    public void setOriginX(int originX) {
        this.originX = originX;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    @Override
    public void write(BinaryWriter writer) {

        // The layout is nine int32 values and two shorts. With 4-byte int32 and 2-byte short
        // writes, that is 36 + 4 = 40 bytes. The write order differs from declaration order, so a
        // reader must follow this sequence, not the field list.
        writer.writeInt32(getSize());

        writer.writeInt32(width);
        writer.writeInt32(height);
        // Reserved and type sit between height and bottom, so moving either one shifts the offset
        // of every later value.
        writer.writeShort(getReserved());
        writer.writeShort(getType());

        writer.writeInt32(bottom);
        writer.writeInt32(extentX);
        writer.writeInt32(extentY);
        writer.writeInt32(originX);

        writer.writeInt32(left);
        writer.writeInt32(top);
    }
}

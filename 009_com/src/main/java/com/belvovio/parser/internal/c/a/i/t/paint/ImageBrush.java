/*
 * An image brush of brush type 2 that holds the image bytes, a start index, an offset, colour
 * stops and its own Rectangle3, and starts with a fresh Matrix transform.
 */
package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.bitmap.Rectangle3;

public class ImageBrush extends TransformBrush {
    private Color2[] stops;
    private byte[] data;
    private float offset;
    private final Rectangle3 matrix;

    public ImageBrush(byte[] data) {
        this(data, 0);
    }

    public ImageBrush(byte[] data, int index) {
        super(2);
        // The offset starts at the lowest finite float and keeps that value until setOffset is
        // called.
        this.offset = -Float.MAX_VALUE;
        this.matrix = Rectangle3.EMPTY.copy();
        this.data = data;
        this.setTransform((new Matrix()));
        this.setIndex(index);
    }

    public byte[] getData() {
        return this.data;
    }

    public float getOffset() {
        return this.offset;
    }

    public void setOffset(float value) {
        this.offset = value;
    }

    public Color2[] getStops() {
        return stops;
    }

    public void setStops(Color2[] value) {
        this.stops = value;
    }

    public Rectangle3 getMatrix() {
        return this.matrix;
    }

    public void setMatrix(Rectangle3 value) {
        // The final field keeps pointing to the Rectangle3 the brush owns, because value.copyTo
        // writes into it. A null value throws a NullPointerException.
        value.copyTo(this.matrix);
    }
}

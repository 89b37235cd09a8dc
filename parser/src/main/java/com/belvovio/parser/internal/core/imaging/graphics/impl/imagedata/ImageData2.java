/*
 * Holds an image's raw byte buffer and mask with its width, height, scale, stride and offset in
 * protected fields, exposed through getters only; RegionCache reads just the width and height.
 */
package com.belvovio.parser.internal.core.imaging.graphics.impl.imagedata;

public class ImageData2 {
    protected byte[] buffer;

    protected byte[] mask;

    protected int width;

    protected int height;

    protected float scale;

    protected int stride;

    protected int offset;

    public byte[] getBuffer() {
        return buffer;
    }

    public byte[] getMask() {
        return mask;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getScale() {
        return scale;
    }

    public int getStride() {
        return stride;
    }

    public int getOffset() {
        return offset;
    }
}

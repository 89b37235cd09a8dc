/*
 * Carries a width, a height, a short depth and a byte array, each with a plain getter and setter
 * that store the value unchecked; with a package-private constructor, only code in this package
 * creates one.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

public final class BufferHeader {

    private int width;
    private int height;
    private short depth;
    private byte[] data;

    BufferHeader() {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public short getDepth() {
        return depth;
    }

    public void setDepth(short value) {
        depth = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }
}

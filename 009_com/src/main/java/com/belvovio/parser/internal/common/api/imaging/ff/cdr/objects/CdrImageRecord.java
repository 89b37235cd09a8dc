/*
 * Describes a bitmap held in an identified record: its pixel bytes, bit depth, width, height,
 * compression code, color count and palette. The fields are plain values set one at a time, and
 * nothing here checks that they agree with each other. Disposing clears the byte and palette
 * arrays but keeps the numeric fields.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

public class CdrImageRecord extends CdrIdentifiedObject {
    private byte[] data;
    private int bitDepth;
    private int width;
    private int height;
    private int compression;
    private int colorCount;
    private int[] palette;

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    public final int getBitDepth() {
        return bitDepth;
    }

    public final void setBitDepth(int value) {
        bitDepth = value;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final int getCompression() {
        return compression;
    }

    public final void setCompression(int value) {
        compression = value;
    }

    public final int getColorCount() {
        return colorCount;
    }

    public final void setColorCount(int value) {
        colorCount = value;
    }

    public final void setPalette(int[] value) {
        palette = value;
    }

    @Override
    protected void onDisposed() {
        data = null;
        palette = null;
    }
}

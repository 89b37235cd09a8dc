package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

/**
 * Represents a raw bitmap.
 */
public class Bitmap extends CdrIdentifiedObject {

    /**
     * Nothing checks that the data length agrees with width and height. The data array is kept by
     * reference.
     */
    private int width;
    private int height;
    private byte[] data;

    /**
     * A width of the image.
     * @return A width of the image.
     */
    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        this.width = value;
    }

    /**
     * A height of the image.
     * @return A height of the image.
     */
    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    /**
     * A bitmap data.
     * @return A bitmap data.
     */
    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        this.data = value;
    }

}

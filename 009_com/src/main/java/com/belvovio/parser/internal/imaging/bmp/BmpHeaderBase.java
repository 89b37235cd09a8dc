package com.belvovio.parser.internal.imaging.bmp;

// Base class of all headers
public abstract class BmpHeaderBase {
    //UInt32
    private long headerSize;

    //Int32
    private int width;

    //Int32
    private int height;

    //UInt16
    private int planes;

    //UInt16
    private int bitsPerPixel;

    /**
     * Held as long so that the full unsigned 32-bit range fits without going negative.
     */
    public long getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(long value) {
        this.headerSize = value;
    }

    //The width of the bitmap, in pixels.
    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    //The height of the bitmap, in pixels.
    public int getHeight() {
        // Signed, and kept as read: a negative height is stored unchanged, and BmpImage reports
        // its absolute value.
        return height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    /**
     * Planes and bits per pixel are unsigned 16-bit values held in int.
     */
    public int getPlanes() {
        return planes;
    }

    public void setPlanes(int value) {
        this.planes = value;
    }

    //Bits per pixel.
    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public void setBitsPerPixel(int value) {
        this.bitsPerPixel = value;
    }
}

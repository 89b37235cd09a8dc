/*
 * Plain holder that pairs a segment length with its byte data. Nothing here checks that the two
 * agree.
 */
package com.belvovio.parser.internal.jpeg.markers;

/**
 * jpeg segment class
 */
public class JpegSegment {
    private int length;
    private byte[] data;

    public int getLength() {
        return length;
    }
    public void setLength(int value) {
        length = value;
    }

    public byte[] getData() {
        return data;
    }
    public void setData(byte[] value) {
        data = value;
    }
}

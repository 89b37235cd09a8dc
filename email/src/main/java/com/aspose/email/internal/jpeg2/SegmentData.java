/*
 * Pairs a byte array with a length held separately; neither setter checks one against the other.
 */
package com.aspose.email.internal.jpeg2;

public class SegmentData {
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

/*
 * Holds a byte array with an integer offset, both set and read only through plain accessors.
 */
package com.aspose.email.internal.jpeg2;

public class Segment {
    private int offset;
    private byte[] bytes;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        offset = value;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] value) {
        bytes = value;
    }

}

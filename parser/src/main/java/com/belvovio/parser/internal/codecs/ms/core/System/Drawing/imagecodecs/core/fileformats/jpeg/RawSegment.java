/*
 * Pairs a length value with a byte array. The two are set separately, and nothing here keeps the
 * length equal to the array's size.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

public class RawSegment {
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

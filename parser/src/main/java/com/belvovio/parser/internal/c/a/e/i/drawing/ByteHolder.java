/*
 * Holds a byte array and returns that same array from getData, with no copy in either direction.
 */
package com.belvovio.parser.internal.c.a.e.i.drawing;

public final class ByteHolder {
    private byte[] data;

    public ByteHolder(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }
}

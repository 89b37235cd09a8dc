/*
 * Wraps a byte array; getLength throws NullPointerException while the array is unset.
 */
package com.belvovio.parser.internal.psd.layerinfo;

public class ByteHolder {
    private byte[] data;

    public final int getLength() {
        return data.length;
    }

    public final byte[] getData() {
        return data;
    }
}

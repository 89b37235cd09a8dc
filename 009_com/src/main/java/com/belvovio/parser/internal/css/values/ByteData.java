/*
 * Holds a byte array together with an encoding provider; the one-argument constructor pairs the
 * array with EncodingProvider.getDefault(), and only the array is exposed.
 */
package com.belvovio.parser.internal.css.values;

public class ByteData {
    private byte[] data;
    private final com.belvovio.parser.internal.encoding.EncodingProvider settings;

    public ByteData(byte[] data) {
        this(data, com.belvovio.parser.internal.encoding.EncodingProvider.getDefault());
        this.data = data;
    }

    public ByteData(byte[] data, com.belvovio.parser.internal.encoding.EncodingProvider settings) {
        this.data = data;
        this.settings = settings;
    }

    public byte[] getData() {
        return data;
    }
}

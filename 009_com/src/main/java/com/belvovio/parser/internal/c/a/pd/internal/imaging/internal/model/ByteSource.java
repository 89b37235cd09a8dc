/*
 * Wraps a byte array with a text encoding chosen by the caller or the default one; getData returns
 * the same array that was passed in.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.Encodings;

public class ByteSource {
    private byte[] data;
    private final Encodings encoding;

    public ByteSource(byte[] data) {
        this(data, Encodings.getDefault());
        this.data = data;
    }

    public ByteSource(byte[] data, Encodings encoding) {
        this.data = data;
        this.encoding = encoding;
    }

    public byte[] getData() {
        return data;
    }
}

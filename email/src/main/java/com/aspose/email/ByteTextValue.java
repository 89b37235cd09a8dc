package com.aspose.email;

import com.aspose.email.internal.text.Encodings;

class ByteTextValue extends ValueBuffer {
    private final byte[] bytes;

    public ByteTextValue(byte[] bytes, Encodings encoding) {
        super(encoding);
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        return bytes;
    }

    /**
     * Returns a string that represents the current object.
     *
     * @return A string that represents the current object.
     */
    @Override
    public String toString() {
        Encodings stream_encoding = getStream();
        if (stream_encoding == null) stream_encoding = Encodings.getDefault();
        byte[] text = this.bytes != null ? this.bytes : new byte[0];
        return stream_encoding.getString(text);
    }
}

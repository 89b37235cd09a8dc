package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.IO.Stream;

/**
 * Represents an HTTP body which is simply a byte sequence.
 */
public class ByteArrayBody extends HttpBody {
    private final byte[] data;

    /**
     * Creates a new body from the given array.
     *
     * @param data
     * The data to be used in the body stream.
     */
    public ByteArrayBody(byte[] data) {
        // The array is kept as given, so changes made by the caller before the body is first
        // buffered are what gets written.
        this.data = data;
    }

    @Override
    protected void writeTo(Stream stream) {
        stream.write(data, 0, data.length);
    }
}

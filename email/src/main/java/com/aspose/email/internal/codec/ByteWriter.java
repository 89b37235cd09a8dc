package com.aspose.email.internal.codec;

/**
 * Byte output sink accepting a buffer and an integer argument.
 */
public interface ByteWriter {

    /**
     * Takes no start offset; maxExclusive is the only bound given.
     */
    void write(byte[] buffer, int maxExclusive);
}

package com.aspose.email.internal.codec;

/**
 * Byte output sink that also supports explicit flushing.
 */
public interface FlushingByteWriter extends ByteWriter {

    /**
     * Single-byte write given as an int; the buffer write comes from ByteWriter.
     */
    void writeByte(int b);

    void flush();
}

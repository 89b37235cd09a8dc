package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.internal.codecs.api.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.codecs.api.ms.core.System.Drawing.imagecodecs.core.OffsetStream;

/**
 * Wrapper for a stream to write a JPEG stream
 */
public class JpegStreamWriter extends OffsetStream {

    /**
     * Wrapper for a standard stream to use JPEG writer functions
     *
     * @param base source to be wrapped
     */
    public JpegStreamWriter(BinaryStream base)

    {
        super(base);
    }

    /**
     * Writes a two-byte ushort to the stream
     */
    public void writeShort(int data) {
        // Fails before any byte is written once the stream is disposed.
        throwIfDisposed();

        // write the high bits, then the low bits
        writeByte((byte) (((data & 0xFFFF) >> 8)));
        // Big-endian: 0x1234 writes 0x12 then 0x34. Bits above 16 are dropped.
        writeByte((byte) (0xFF & (data & 0xFFFF)));
    }
}

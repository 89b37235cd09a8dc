package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.system.io.Stream;

/**
 * Byte writer over a Stream with a big-endian 16-bit helper.
 */
public class JpegStream extends ByteStreamWrapper {
    public JpegStream(Stream stream) {
        super(stream);
    }

    /**
     * Write a 16-bit word to output stream
     *
     * @param data value whose low 16 bits are written, high byte first
     */
    public void writeShort(int data) {
        ensureReady();
        // Only the low 16 bits are written: 0x12345 writes 23 then 45.
        int in = data & 0xFFFF;
        writeByte((byte) (in >> 8));
        writeByte((byte) (in & 0xFF));
    }
}

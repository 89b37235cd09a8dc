package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.system.io.Stream;

/// <summary>
/// This class wraps a stream and allows it to easily read/write bytes.
/// </summary>
public class ByteSink extends ByteStreamWrapper {
    public ByteSink(Stream baseStream) {
        super(baseStream);
    }

    /**
     * Big-endian: the high byte is read first.
     */
    public int readUInt16() {
        ensureReady();
        return (getBaseStream().readByte() << 8) | getBaseStream().readByte();
    }

    /**
     * Only the low 16 bits are written, high byte first. For example, 0x1234 is written as 0x12
     * then 0x34.
     */
    public void writeUInt16(int value) {
        ensureReady();
        writeByte((byte) ((value & 0xffff) >> 8));
        writeByte((byte) ((value & 0xffff) & 0xFF));
    }
}

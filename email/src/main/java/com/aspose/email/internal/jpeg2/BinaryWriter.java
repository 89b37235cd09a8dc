package com.aspose.email.internal.jpeg2;

import com.aspose.email.system.io.Stream;

/**
 * Writes the parts of a JPEG stream. Multi-byte values are written big-endian, as JPEG segments
 * hold them: {@link #write(int)} and {@link #writeUInt16(int)} write the low 16 bits in two bytes,
 * high byte first.
 */
public class BinaryWriter {
    private final Stream stream;

    public BinaryWriter(Stream stream) {
        this.stream = stream;
    }

    public final Stream getBaseStream() {
        return stream;
    }

    public final void writeByte(byte value) {
        stream.writeByte(value);
    }

    public final void write(byte value) {
        stream.writeByte(value);
    }

    /** Writes an unsigned 16-bit value (a segment length, a width or a height). */
    public final void write(int value) {
        writeUInt16(value);
    }

    public final void writeUInt16(int value) {
        stream.writeByte((byte) ((value >> 8) & 0xFF));
        stream.writeByte((byte) (value & 0xFF));
    }

    public final void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }
}

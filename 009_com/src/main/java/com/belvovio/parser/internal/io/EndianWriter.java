package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Writes primitive data types as binary values in a specific endian format.
 */
public class EndianWriter
{
    private final BinaryWriter writer;

    /**
     * Initializes a new instance of the {@link EndianWriter} class.
     *
     * @param stream The source stream.
     */
    public EndianWriter(Stream stream) {
        this.writer = new BinaryWriter(stream);
    }

    /**
     * Gets the underlying stream.
     *
     * @return The current stream.
     */
    public Stream getStream() {
        return this.writer.getBaseStream();
    }

    public void writeInt32(int value) {
        // Bytes are reversed before BinaryWriter writes them, mirroring EndianReader.readInt32.
        this.writer.writeInt32(EndianUtils.reverseInt32(value));
    }

    /**
     * Writes the lower 32 bits of the value as a 4-byte integer.
     *
     * @param value The value to write.
     */
    public void writeInt64(long value) {
        // Only four bytes are written, and the upper 32 bits of the value are discarded.
        this.writer.writeInt32((int) EndianUtils.reverseInt64(value));
    }

    public void writeInt16(int value) {
        // The int is narrowed to short first, so only its low 16 bits are written.
        this.writer.writeShort(EndianUtils.reverseInt16((short) value));
    }

    public void writeByte(byte value) {
        this.writer.writeByte(value);
    }

    public void writeBytes(byte[] value, int startIndex, int length)
    {
        this.writer.writeBytes(value, startIndex, length);
    }
}

package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Reads primitive data types as binary values in specific endian format.
 */
public class EndianReader
{
    private BinaryReader reader;

    private EndianReader()
    {
    }

    /**
     * Initializes a new instance of the {@link EndianReader} class.
     *
     * @param stream The source stream.
     */
    public EndianReader(Stream stream)
    {
        // All reads go through this reader. Multi-byte values have their byte order swapped by
        // EndianUtils after reading.
        this.reader = new BinaryReader(stream);
    }

    /**
     * Gets the underlying stream.
     *
     * @return The underlying stream.
     */
    public Stream getStream()
    {
        return this.reader.getBaseStream();
    }

    /**
     * Reads the 4-byte signed integer from the current stream using little endian format
     * and advances the current position of the stream by four bytes.
     *
     * @return The 4-byte signed integer read from the current stream.
     */
    public int readInt32()
    {
        // The four bytes read are reversed, for example a raw 0x11223344 becomes 0x44332211.
        return EndianUtils.reverseInt32(this.reader.readInt32());
    }

    /**
     * Reads the 8-byte long integer from the current stream using little endian format
     * and advances the current position of the stream by eight bytes.
     *
     * @return The 8-byte signed integer read from the current stream.
     */
    public long readInt64()
    {
        return EndianUtils.reverseInt64(this.reader.readInt64());
    }

    /**
     * Reads the 2-byte signed integer using little endian format from this stream and advances the current
     * position of the stream by two bytes.
     *
     * @return A two-byte signed integer read from the current stream using little endian
     *         format.
     *
     */
    public short readInt16()
    {
        // The two bytes are swapped, for example 0x1234 becomes 0x3412.
        return EndianUtils.reverseInt16(this.reader.readInt16());
    }

    /**
     * Reads the 2-byte unsigned integer using little endian format from the current stream and advances
     * the current position of the stream by two bytes.
     *
     * @return A 2-byte unsigned integer read from this stream using little endian format.
     */
    public int readUInt16()
    {
        // The result stays within 0..65535 because reverseUInt16 keeps only the low 16 bits.
        return EndianUtils.reverseUInt16(this.reader.readUInt16());
    }

    /**
     * Reads the byte from the current stream and advances the current position of
     * the stream by one byte.
     *
     * @return 1-byte read from the current stream.
     *
     */
    public byte readByte()
    {
        return this.reader.readByte();
    }

    /**
     * Reads the specified number of bytes from the stream.
     *
     * @param count The number of bytes to read.
     *
     * @return An array of bytes with length equal to {@code count} read from the current stream.
     */
    public byte[] readBytes(int count)
    {
        return this.reader.readBytes(count);
    }

    /**
     * Reads the specified number of one-byte characters from the stream.
     *
     * @param count The number of characters to read.
     *
     * @return An array of chars with length equal to {@code count} read from the current stream.
     */
    public char[] readChars(int count)
    {
        char[] data = new char[count];
        for (int i = 0; i < data.length; i++)
        {
            // Masking with 0xff maps each byte to 0..255. Without it, a byte such as 0xE9 would
            // sign-extend to char 0xFFE9.
            data[i] = (char) (this.reader.readByte() & 0xff);
        }

        return data;
    }
}

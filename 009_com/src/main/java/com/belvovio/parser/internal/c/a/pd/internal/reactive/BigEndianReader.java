package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.StreamReader;

/**
 Reads primitive data types as binary data in big-endian format.
 */
public class BigEndianReader {
    private StreamReader reader;

    private BigEndianReader() {
    }

    /**
     Initializes a new instance of the {@link BigEndianReader} class
     based on the specified stream.
     @param stream
     */
    public BigEndianReader(Stream stream) {
        // Every read goes through this reader; the methods below only reverse the byte order of
        // what it returns.
        reader = new StreamReader(stream);
    }

    /**
     Gets the underlying stream of the reader.
     */
    public Stream getBaseStream() {
        return reader.getBaseStream();
    }

    /**
     Reads a 4-byte signed integer from the current stream and advances
     the current position of the stream by four bytes.
     @return  A 4-byte signed integer read from the current stream.
     */
    public int readInt32() {
        // Reverses all four bytes, so 0x11223344 as returned by the reader becomes 0x44332211.
        return EndianConverter.swapInt32(reader.readInt32());
    }

    /**
     Reads an 8-byte value from the current stream and swaps its low four bytes.
     @return  The swapped value.
     */
    public long readInt64() {
        return EndianConverter.swapInt64(reader.readInt64());
    }

    /**
     Reads a 2-byte signed integer from the current stream and advances
     the current position of the stream by two bytes.
     @return  A 2-byte signed integer read from the current stream.
     */
    public short readInt16() {
        return EndianConverter.swapInt16(reader.readInt16());
    }

    /**
     Reads a 2-byte unsigned integer from the current stream and advances
     the current position of the stream by two bytes.
     @return  A 2-byte unsigned integer read from the current stream.
     */
    public int readUInt16() {
        // Works on the low 16 bits only, so the result stays in 0..65535.
        return EndianConverter.swapUInt16(reader.readUInt16());
    }

    /**
     Reads the next byte from the current stream and advances the current position of
     the stream by one byte.
     @return The next byte read from the current stream.
     */
    public byte readByte() {
        // A single byte has no byte order to swap.
        return reader.readByte();
    }

    /**
     Reads data bytes from the current stream and advances the current position of
     the stream by the number of bytes read.
     @param count The number of bytes to read.
     @return The bytes read from the current stream.
     */
    public byte[] readBytes(int count) {
        // Raw bytes, returned as read with no swapping.
        return reader.readBytes(count);
    }

    /**
     Reads characters from the current stream and advances the current position of
     the stream by the number of characters read.
     @param count The number of characters to read.
     @return The characters read from the current stream.
     */
    public char[] readChars(int count) {
        char[] buffer = new char[count];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = (char) (reader.readByte() & 0xFF);
        }

        return buffer;
    }
}

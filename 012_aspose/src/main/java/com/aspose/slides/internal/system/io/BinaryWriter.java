/*
 * Writes primitive values, decimals, characters and strings to a ByteStream as little-endian
 * bytes, encoding text with the Encoding chosen at construction. Fixed-size values are assembled
 * in a 16-byte scratch buffer and handed to stream.write in one call. Strings are first given a
 * length prefix, written as a 7-bit variable-length integer, and their text is then encoded in
 * chunks through a lazily created 512-byte buffer. The writer keeps no buffer of its own, so
 * flushStream only flushes the stream. Once close or dispose sets the closed flag, the write
 * methods that check it throw ObjectDisposedException2.
 */
package com.aspose.slides.internal.system.io;

import com.aspose.slides.internal.system.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.internal.system.DecimalValue;
import com.aspose.slides.internal.system.io.Disposable;
import com.aspose.slides.internal.system.ObjectDisposedException2;
import com.aspose.slides.internal.system.PublicApi;
import com.aspose.slides.internal.system.text.Encoding;

@PublicApi
public class BinaryWriter implements Disposable
{
    /**
     * Shared instance built through the protected no-argument constructor, over
     * ByteStream.NULL_STREAM with the default binary-writer encoding.
     */
    public static BinaryWriter DEFAULT_INSTANCE = new BinaryWriter();

    protected ByteStream stream;

    private Encoding encoding;

    /**
     * Scratch array reused by each fixed-size write; at 16 bytes it is larger than the four bytes
     * that the largest write through it needs.
     */
    private byte[] buffer;

    /**
     * Created on the first writeString and kept for later strings; together with maxCharsPerChunk
     * it caps how many chars are encoded for each stream.write.
     */
    private byte[] encodedBuffer;

    /**
     * Number of chars per chunk, computed once together with encodedBuffer from the encoding's
     * worst-case byte count for one char.
     */
    private int maxCharsPerChunk;

    private boolean closed;

    protected BinaryWriter()
    {
        this(ByteStream.NULL_STREAM, Encoding.binaryWriterDefault());
    }

    public BinaryWriter(ByteStream stream)
    {
        this(stream, Encoding.binaryWriterDefault());
    }

    public BinaryWriter(ByteStream stream, Encoding encoding)
    {
        super();

        if (stream == null)
        {
            throw new ArgumentNullException2("output");
        }
        if (encoding == null)
        {
            throw new ArgumentNullException2("encoding");
        }
        // Checked here so that a read-only or closed stream fails at construction rather than on
        // the first write.
        if (!stream.canWrite())
        {
            throw new ArgumentException2("Stream does not support writing or already closed.");
        }

        this.stream = stream;
        this.encoding = encoding;
        this.buffer = new byte[16];
    }

    /**
     * Flushes the stream before returning it, so data already written through this writer is
     * pushed on before the caller uses the stream directly.
     */
    public ByteStream getStream()
    {
        flushStream();
        return stream;
    }

    public void close()
    {
        release(true);
    }

    @Override
    public void dispose()
    {
        release(true);
    }

    /**
     * Shared by close and dispose. With disposing true it closes the stream, then drops the
     * scratch buffer and the encoding.
     */
    protected void release(boolean disposing)
    {
        if (disposing && stream != null)
        {
            stream.close();
        }

        buffer = null;
        encoding = null;

        closed = true;
    }

    public void flushStream()
    {
        stream.flush();
    }

    public long seek(int offset, int initialPosition)
    {
        if (closed)
        {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot seek a closed BinaryWriter");
        }
        return stream.seek(offset, initialPosition);
    }

    public void writeBoolean(boolean value)
    {
        if (closed)
        {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }

        // A boolean takes one byte: 1 for true, 0 for false.
        buffer[0] = (byte) (value ? 1 : 0);
        stream.write(buffer, 0, 1);
    }

    public void writeByte(byte value)
    {
        buffer[0] = value;
        stream.write(buffer, 0, 1);
    }

    public void writeBytes(byte[] buffer, int offset, int count)
    {
        if (closed)
        {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }

        if (buffer == null)
        {
            throw new ArgumentNullException2("buffer");
        }
        stream.write(buffer, offset, count);
    }

    public void writeBytes(byte[] buffer)
    {
        stream.write(buffer, 0, buffer.length);
    }

    public void writeChar(char ch)
    {
        if (closed)
        {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }

        char c[] = new char[1];
        c[0] = ch;
        byte[] encodedChars = encoding.getBytes(c, 0, 1);

        stream.write(encodedChars, 0, encodedChars.length);
    }

    public void writeChars(char[] chars)
    {
        if (closed)
        {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }

        if (chars == null)
        {
            throw new ArgumentNullException2("chars");
        }

        byte[] encodedChars = encoding.getBytes(chars, 0, chars.length);

        stream.write(encodedChars, 0, encodedChars.length);
    }

    public void writeChars(char[] chars, int index, int count)
    {
        if (closed)
        {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }

        if (chars == null)
        {
            throw new ArgumentNullException2("chars");
        }

        byte[] encodedChars = encoding.getBytes(chars, index, count);

        stream.write(encodedChars, 0, encodedChars.length);
    }

    public void writeShort(short value)
    {
        // Little-endian, low byte first, so 0x1234 is written as 34 12.
        buffer[0] = (byte) value;
        buffer[1] = (byte) (value >> 8);
        stream.write(buffer, 0, 2);
    }

    /**
     * The cast keeps the low 16 bits, so 65535 goes out as FF FF, the same bytes as short -1.
     */
    public void writeUnsignedShort(int value)
    {
        writeShort((short) value);
    }

    public void writeInt(int value)
    {
        if (closed)
        {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }

        // Four bytes, least significant first; for example, 1 becomes 01 00 00 00 and -2 becomes
        // FE FF FF FF.
        buffer[0] = (byte) value;
        buffer[1] = (byte) (value >> 8);
        buffer[2] = (byte) (value >> 16);
        buffer[3] = (byte) (value >> 24);

        stream.write(buffer, 0, 4);
    }

    /**
     * Only the low 32 bits of the long reach writeInt.
     */
    public void writeLongAsInt(long value)
    {
        writeInt((int) value);
    }

    public void writeLong(long value)
    {
        // Low half first, then high half, giving an 8-byte little-endian value; for example,
        // 0x0000000100000002 becomes 02 00 00 00 01 00 00 00.
        writeLongAsInt(value & 0xFFFFFFFFL);
        writeLongAsInt(value >> 32);
    }

    public void writeUnsignedLong(long value)
    {
        writeLongAsInt(value & 0xFFFFFFFFL);
        // writeLongAsInt keeps only the low 32 bits, so this unsigned shift writes the same bytes
        // as the signed shift in writeLong.
        writeLongAsInt(value >>> 32);
    }

    public void writeFloat(float value)
    {
        // The value is written as the 4-byte little-endian int of its IEEE 754 bit pattern;
        // writeDouble does the same with 8 bytes through writeLong.
        writeInt(Float.floatToIntBits(value));
    }

    public void writeDouble(double value)
    {
        writeLong(Double.doubleToLongBits(value));
    }

    public void writeDecimal(DecimalValue value)
    {
        // The four ints from getBits are written in order, each as four little-endian bytes, 16
        // bytes in all; this method fills a local array rather than the shared scratch buffer.
        int[] d = DecimalValue.getBits(value);
        byte[] buffer = new byte[16];

        buffer[0] = (byte) d[0];
        buffer[1] = (byte) (d[0] >> 8);
        buffer[2] = (byte) (d[0] >> 16);
        buffer[3] = (byte) (d[0] >> 24);

        buffer[4] = (byte) d[1];
        buffer[5] = (byte) (d[1] >> 8);
        buffer[6] = (byte) (d[1] >> 16);
        buffer[7] = (byte) (d[1] >> 24);

        buffer[8] = (byte) d[2];
        buffer[9] = (byte) (d[2] >> 8);
        buffer[10] = (byte) (d[2] >> 16);
        buffer[11] = (byte) (d[2] >> 24);

        buffer[12] = (byte) d[3];
        buffer[13] = (byte) (d[3] >> 8);
        buffer[14] = (byte) (d[3] >> 16);
        buffer[15] = (byte) (d[3] >> 24);

        stream.write(buffer, 0, 16);
    }

    public void writeString(String value)
    {
        if (closed)
        {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }

        // Length prefix in bytes, then the encoded text in chunks.
        write7BitEncodedInt(encoding.getByteCount(value));

        if (encodedBuffer == null)
        {
            encodedBuffer = new byte[512];
            // For example, if getMaxByteCount(1) returns 3, each chunk holds at most 170 chars,
            // which is 512 / 3 rounded down.
            maxCharsPerChunk = encodedBuffer.length / encoding.getMaxByteCount(1);
        }
        int index = 0;

        // An empty string writes only the one-byte length prefix 00, and this loop does not run.
        for (int count = value.length(); count > 0;)
        {
            int currCount = 0;

            // A full-size chunk that would end on a high surrogate is cut short by one char, so
            // the surrogate pair is encoded together in the next chunk. The currCount > 1 test
            // keeps the chunk from becoming empty.
            if (count > maxCharsPerChunk)
            {
                currCount = maxCharsPerChunk;
                if (currCount > 1 && Character.isHighSurrogate(value.charAt(index + currCount - 1)))
                {
                    currCount--;
                }
            }
            else
            {
                currCount = count;
            }

            // getBytes returns the number of bytes it produced, and only that many bytes of
            // encodedBuffer are written.
            int length = encoding.getBytes(value, index, currCount, encodedBuffer, 0);
            stream.write(encodedBuffer, 0, length);

            index += currCount;
            count -= currCount;
        }
    }

    /**
     * Stores 7 bits per byte, least significant group first, and sets the top bit of every byte
     * that has more bytes after it; for example, 300 is written as AC 02 and 127 as a single 7F.
     */
    protected void write7BitEncodedInt(int value)
    {
        do
        {
            // The mask clears the sign bits that the arithmetic shift copies in, so a negative
            // value finishes after five bytes instead of looping forever.
            int high = (value >> 7) & 0x01FFFFFF;
            byte b = (byte) (value & 0x7F);
            if (high != 0)
            {
                b = (byte) (b & 0xFF | 0x80);
            }

            writeByte(b);
            value = high;
        } while (value != 0);
    }
}

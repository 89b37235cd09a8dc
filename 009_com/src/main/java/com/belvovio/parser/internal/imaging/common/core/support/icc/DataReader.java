package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.imaging.common.core.support.numeric.NumericConverter;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import java.util.Arrays;

/**
 * Provides methods for reading information from an ICC profile.
 */
public class DataReader
{
    private BinaryReader source;

    public DataReader(ByteStream source)
    {
        source.setPosition(0);
        this.source = new BinaryReader(source);
    }


    /**
     * Reads a single byte and advances the position.
     *
     * @return Byte, read from the stream
     */
    public byte readByte()
    {
        return this.source.readByte();
    }

    public int readUInt16()
    {
        return decodeUInt16(this.source.readUnsignedShort());
    }

    /**
     * Reads a \c uInt32Number from the stream
     *
     * @return Number, read from the stream
     */
    public long readUInt32()
    {
        return decodeUInt32(this.source.readUnsignedInt());
    }

    /**
     * Reads a 64-bit number from the stream
     *
     * @return Number, read from the stream
     */
    public long readInt32()
    {
        return decodeInt32(this.source.readUnsignedLong());
    }

    /**
     * Reads an array.
     *
     * @param size Size in bytes.
     * @return Array, read from the stream.
     */
    public byte[] readBytes(int size)
    {
        return this.source.readBytes(size);
    }

    /**
     * Reads an array of \c u8Fixed8Number
     *
     * @param count Array size.
     * @return Array, read from the stream
     */
    public float[] readU8Fixed8Array(int count)
    {
        float[] data = new float[count];
        for (int i = 0; i < count; i++)
        {
            data[i] = NumericConverter.castToFloat(this.readByte(), 6) / 255.0f;
        }

        return data;
    }

    /**
     * Reads an array of \c u16Fixed16Number
     *
     * @param count Array size.
     * @return Array, read from the stream
     */
    public float[] readU16Fixed16Array(int count)
    {
        if (count < 0)
        {
            throw new IccDataException();
        }

        // the array grows with the values actually read from the stream
        float[] data = new float[Math.min(count, 1024)];

        for (int i = 0; i < count; i++)
        {
            if (i == data.length)
            {
                data = Arrays.copyOf(data, (int)Math.min((long)count, 2L * data.length));
            }
            data[i] = NumericConverter.castToFloat(this.readUInt16(), 8) / 65535.0f;
        }

        return data;
    }

    /**
     * Reads an array of \c s15Fixed16Number
     *
     * @param count Array size.
     * @return Array, read from the stream
     */
    public float[] readS15Fixed16Array(int count)
    {
        float[] data = new float[count];

        for (int i = 0; i < count; i++)
        {
            data[i] = NumericConverter.castToInt(Long.valueOf(this.readUInt32()), 10) / 65536.0f;
        }

        return data;
    }

    /**
     * Reads an array of \c u32Number
     *
     * @param count Array size
     * @return Array, read from the stream
     */
    public long[] readUInt32Array(int count)
    {
        long[] data = new long[count];
        for (int i = 0; i < count; i++)
        {
            data[i] = this.readUInt32();
        }

        return data;
    }


    /**
     * Converts a \c uInt16Number to and from a big-endian form.
     *
     * @param value Number to convert
     * @return Converted value
     */
    private static int decodeUInt16(int value)
    {
        byte[] bytes = BytesConverter.ushortToBytes(value);

        return NumericConverter.castToUInt(Integer.valueOf((NumericConverter.castToInt(Byte.valueOf(bytes[0]), 6) << 8) |
                NumericConverter.castToInt(Byte.valueOf(bytes[1]), 6)), 9);
    }


    /**
     * Converts a \c uInt32Number to and from big-endian form.
     *
     * @param value Number to convert
     * @return Converted value
     */
    private static long decodeUInt32(long value)
    {
        byte[] bytes = BytesConverter.uintToBytes(value);
        SystemArray.reverse(SystemArray.wrap(bytes));

        return BytesConverter.readUInt32AsLong(bytes, 0);
    }


    /**
     * Converts a 64-bit number to and from big-endian form.
     *
     * @param value Number to convert
     * @return Converted value
     */
    private static long decodeInt32(long value)
    {
        byte[] bytes = BytesConverter.longToBytesBE(value);
        SystemArray.reverse(SystemArray.wrap(bytes));

        return BytesConverter.readInt64(bytes, 0);
    }

    public long getPosition()
    {
        return this.source.getStream().getPosition();
    }

    public void setPosition(long position)
    {
    	this.source.getStream().setPosition(position);
    }
}

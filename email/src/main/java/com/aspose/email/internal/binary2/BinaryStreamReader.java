package com.aspose.email.internal.binary2;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.convert.FormatHelper;
import com.aspose.email.internal.convert.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.imaging.OffsetStream;
import com.aspose.email.internal.tiff.Rational;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.util.Arrays;

/**
 Wraps the stream with the binary reader functionality
 */
public class BinaryStreamReader extends OffsetStream {
    private static final int READ_CHUNK_SIZE = 1 << 16;

    private boolean throwOnError = true;

    /**
     Constructor
     @param stream the stream to read
     */
    public BinaryStreamReader(Stream stream) {
        super(stream);
    }

    /**
     true in case of any error should raise exception
     @param value the value
     */
    public void setThrowOnError(boolean value) {
        throwOnError = value;
    }

    /**
     Reads the specified bytes count
     @param count the bytes amount, treated as unsigned 32-bit
     */
    public byte[] readBytes(long count) {
        byte[] buf = readCountedBytes(count & 0xffffffffL);
        if (buf == null) {
            if (throwOnError) {
                throw new IllegalStateException(StringUtil.concatAll(new String[]{
                        StringDecoder.decode(""), Int64Parser.toStringValue(count),
                        StringDecoder.decode("")}));
            } else {
                buf = null;
            }
        }

        return buf;
    }

    /**
     Reads exactly the given number of bytes, growing the buffer as the data arrives
     @param size the bytes amount
     @return the bytes read, or null if the stream ends early or the size is out of range
     */
    private byte[] readCountedBytes(long size) {
        if (size < 0 || size > Integer.MAX_VALUE) {
            return null;
        }
        int total = (int) size;
        if (total <= READ_CHUNK_SIZE) {
            byte[] buf = new byte[total];
            return readInto(buf) == total ? buf : null;
        }
        byte[] buf = new byte[READ_CHUNK_SIZE];
        int filled = 0;
        while (filled < total) {
            byte[] chunk = new byte[Math.min(total - filled, READ_CHUNK_SIZE)];
            if (readInto(chunk) != chunk.length) {
                return null;
            }
            if (filled + chunk.length > buf.length) {
                long grown = Math.max((long) buf.length * 2, (long) filled + chunk.length);
                buf = Arrays.copyOf(buf, (int) Math.min(total, grown));
            }
            System.arraycopy(chunk, 0, buf, filled, chunk.length);
            filled += chunk.length;
        }
        return buf;
    }

    /**
     Reads the double array
     @param count the array size
     */
    public double[] readDoubles(long count) {
        double[] doubles = null;
        byte[] buf = readBytes((count & 0xffffffffL) * 8 & 0xffffffffL);
        if (buf != null) {
            doubles = toDoubles(buf);
        }

        return doubles;
    }

    /**
     Reads the float array
     @param count the array size
     */
    public float[] readFloats(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return readFloats((long) count);
    }

    /**
     Reads the float array
     @param count the array size
     */
    public float[] readFloats(long count) {
        float[] floats = null;
        byte[] buf = readBytes((count & 0xffffffffL) * 4 & 0xffffffffL);
        if (buf != null) {
            floats = toFloats(buf);
        }

        return floats;
    }

    /**
     Reads the array of int points
     @param count the points count
     */
    public Rational[] readPoints(long count) {
        Rational[] rationals = null;
        byte[] buf = readCountedBytes((count & 0xffffffffL) * 8);
        if (buf != null) {
            int[] points = toInts(buf);
            rationals = new Rational[(int) (count & 0xffffffffL)];

            for (int i = 0; i < (count & 0xffffffffL); i++) {
                rationals[i] = new Rational(points[2 * i], points[2 * i + 1]);
            }
        } else {
            if (throwOnError) {
                throw new InvalidOperationException(
                        StringUtil.concatAll(new String[]{StringDecoder.decode(""),
                                FormatHelper.formatInt((int) ((count & 0xffffffffL) * 8 & 0xffffffffL)),
                                StringDecoder.decode("")}));
            }
        }

        return rationals;
    }


    /**
     Reads the long number of points
     @param count the points count
     */
    public Rational[] readPointsLong(long count) {
        long size = (count < 0 || count > Integer.MAX_VALUE / 8) ? -1 : count * 8;
        byte[] buf = readCountedBytes(size);
        Rational[] rationals = null;


        if (buf != null) {
            long[] points = toUInt32s(buf);
            rationals = new Rational[(int) count];
            for (int i = 0; i < (count & 0xffffffffL); i++) {
                rationals[i] = new Rational(points[2 * i], points[2 * i + 1]);
            }
        } else {
            if (throwOnError) {
                throw new InvalidOperationException(
                        StringUtil.concatAll(new String[]{StringDecoder.decode(""),
                                FormatHelper.formatInt((int) (count * 8)), StringDecoder.decode("")}));
            }
        }

        return rationals;
    }

    /**
     Reads the large amount of bytes
     @param count the count bytes to return
     */
    public byte[] readLargeBytes(long count) {
        byte[] buffer = readBytes(count);
        byte[] result = null;
        if (buffer != null) {
            result = new byte[(int) count];

            if ((count & 0xffffffffL) <= Integer.MAX_VALUE) {
                ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(result), 0, (int) (count & 0xffffffffL));
            } else {
                ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(result), 0, Integer.MAX_VALUE);

                long bytesCount = (count & 0xffffffffL) - Integer.MAX_VALUE & 0xffffffffL;
                int offset = Integer.MAX_VALUE;
                for (long i = 0; i < bytesCount; i++, offset++) {
                    result[offset] = buffer[offset];
                }
            }
        }
        return result;
    }

    /**
     Reads the int array
     @param count the array count
     */
    public int[] readInts(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return readInts((long) count);
    }

    /**
     Reads the int array
     @param count the array count
     */
    public int[] readInts(long count) {
        int[] longs = null;
        byte[] buf = readBytes((count & 0xffffffffL) * 4 & 0xffffffffL);
        if (buf != null) {
            longs = toInts(buf);
        }
        return longs;
    }

    /**
     Reads the short array
     @param count the array count
     */
    public short[] readShorts(long count) {
        short[] shorts = null;
        byte[] buf = readBytes((count & 0xffffffffL) * 2 & 0xffffffffL);
        if (buf != null) {
            shorts = toShorts(buf);
        }

        return shorts;
    }

    /**
     Reads a single unsigned 32-bit value
     */
    public long disposeStream() {
        long r = 0;

        long[] bytes = this.readLongs(1);
        if (bytes != null && bytes.length == 1) {
            r = bytes[0];
        } else {
            if (throwOnError) {
                throw new InvalidOperationException(
                        StringDecoder.decode(""));
            }
        }

        return r;
    }

    /**
     Reads the long array
     @param count the array count
     */
    public long[] readLongs(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return readLongs((long) count);
    }

    /**
     Reads the long array of unsigned 32-bit values
     @param count the size
     */
    public long[] readLongs(long count) {
        long[] longs = null;
        byte[] buf = readBytes((count & 0xffffffffL) * 4 & 0xffffffffL);
        if (buf != null) {
            longs = toUInt32s(buf);
        }
        return longs;
    }

    /**
     Reads a single unsigned 16-bit value
     */
    public int readInt() {
        int r = 0;

        int[] bytes = this.readInts2(1);
        if (bytes != null && bytes.length == 1) {
            r = bytes[0];
        } else {
            if (throwOnError) {
                throw new InvalidOperationException(StringDecoder.decode(""));
            }
        }

        return r;
    }

    /**
     Reads the unsigned short array
     @param count the aray count
     */
    public int[] readInts2(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return readUInt16s(count);
    }

    /**
     Reads the unsigned short array
     @param count the aray count
     */
    public int[] readUInt16s(long count) {
        int[] shorts = null;
        byte[] buf = readBytes((count & 0xffffffffL) * 2 & 0xffffffffL);
        if (buf != null) {
            shorts = toUInt16s(buf);
        }

        return shorts;
    }

    /**
     Writes the double array
     @param data the double data to write
     */
    public void writeDoubles(double[] data) {
        byte[] buf = new byte[data.length * 8];
        copyDoubles(data, buf);
        writeAll(buf);
    }

    /**
     Writes the float array
     @param data the float data to write
     */
    public void writeFloats(float[] data) {
        byte[] buf = new byte[data.length * 4];
        copyFloats(data, buf);
        writeAll(buf);
    }

    /**
     Writes the array of points
     @param rationals the rational data to write
     */
    public void writePointsLong(Rational[] rationals) {
        for (int i = 0; i < rationals.length; i++) {
            Rational curRational = rationals[i];
            byte[] xCoord = new byte[4];
            putUInt32s(new long[]{}, xCoord);
            byte[] yCoord = new byte[4];
            putUInt32s(new long[]{}, yCoord);

            writeAll(xCoord);
            writeAll(yCoord);
        }
    }

    /**
     Writes the array of points
     @param rationals the int rational data
     */
    public void writePoints(Rational[] rationals) {
        for (int i = 0; i < rationals.length; i++) {
            Rational curRational = rationals[i];
            byte[] xCoord = new byte[4];
            copyInts(new int[]{}, xCoord);
            byte[] yCoord = new byte[4];
            copyInts(new int[]{}, yCoord);

            writeAll(xCoord);
            writeAll(yCoord);
        }
    }

    /**
     Writes the bytes
     @param data the data to write
     */
    public void writeBytes(byte[] data) {
        byte[] allData = new byte[data.length];

        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(allData), 0, allData.length);
        writeAll(allData);
    }

    /**
     Writes the int array
     @param data the data to write
     */
    public void writeInts(int[] data) {
        byte[] buf = new byte[data.length * 4];
        copyInts(data, buf);
        writeAll(buf);
    }


    /**
     Writes the short
     @param data the data to write
     */
    public void writeShort(short data) {
        short[] allData = new short[]{data};

        writeShorts(allData);
    }

    /**
     Writes the shorts
     @param data the data to write
     */
    public void writeShorts(short[] data) {
        byte[] buf = new byte[data.length * 2];
        copyShorts(data, buf);
        writeAll(buf);
    }

    /**
     Writes the int of four bytes
     @param data the int data to write
     */
    public void writeInt(int data) {
        int[] allData = new int[]{data};

        writeInts(allData);
    }

    /**
     Writes the long as an unsigned 32-bit value
     @param data the data to write
     */
    public void writeLong(long data) {
        long[] allData = new long[]{data};

        writeUInt32s(allData);
    }

    /**
     Writes the long array as unsigned 32-bit values
     @param data the data to write
     */
    public void writeUInt32s(long[] data) {
        byte[] buf = new byte[data.length * 4];
        putUInt32s(data, buf);
        writeAll(buf);
    }

    /**
     Writes the unsigned short
     @param data the data to write
     */
    public void writeUInt16(int data) {
        int[] allData = new int[]{data};

        writeUInt16s(allData);
    }

    /**
     Writes the unsigned short array
     @param data the data to write
     */
    public void writeUInt16s(int[] data) {
        byte[] buf = new byte[data.length * 2];
        putUInt16s(data, buf);
        writeAll(buf);
    }

    protected double[] toDoubles(byte[] buf) {
        double[] doubles = new double[buf.length / 8];
        ArrayCopier.copy(Array.boxing(buf), 0, Array.boxing(doubles), 0, buf.length);
        return doubles;
    }

    protected float[] toFloats(byte[] buf) {
        float[] floats = new float[buf.length / 4];
        ArrayCopier.copy(Array.boxing(buf), 0, Array.boxing(floats), 0, buf.length);
        return floats;
    }

    protected int[] toInts(byte[] buf) {
        int[] ints = new int[buf.length / 4];
        ArrayCopier.copy(Array.boxing(buf), 0, Array.boxing(ints), 0, buf.length);
        return ints;
    }

    protected short[] toShorts(byte[] buf) {
        short[] shorts = new short[buf.length / 2];
        ArrayCopier.copy(Array.boxing(buf), 0, Array.boxing(shorts), 0, buf.length);
        return shorts;
    }

    protected long[] toUInt32s(byte[] buf) {
        long[] longs = new long[buf.length / 4];
        for (int i = 0; i < longs.length; i++) {
            longs[i] = BitConverter.toUInt32(buf, i * 4);
        }
        return longs;
    }

    protected int[] toUInt16s(byte[] buf) {
        int[] shorts = new int[buf.length / 2];
        for (int i = 0; i < buf.length / 2; i++) {
            shorts[i] = BitConverter.toUInt16(buf, i * 2);
        }
        return shorts;
    }

    protected void copyInts(int[] data, byte[] buf) {
        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(buf), 0, 4 * data.length);
    }

    protected void putUInt32s(long[] data, byte[] buf) {
        for (int i = 0; i < data.length; i++) {
            byte[] bytes = BitConverter.getBytesUInt32(data[i]);
            buf[4 * i + 0] = bytes[0];
            buf[4 * i + 1] = bytes[1];
            buf[4 * i + 2] = bytes[2];
            buf[4 * i + 3] = bytes[3];
        }
    }

    protected void copyShorts(short[] data, byte[] buf) {
        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(buf), 0, 2 * data.length);
    }

    protected void putUInt16s(int[] data, byte[] buf) {
        for (int i = 0; i < data.length; i++) {
            byte[] bytes = BitConverter.getBytesUInt16(data[i]);
            buf[2 * i + 0] = bytes[0];
            buf[2 * i + 1] = bytes[1];
        }
    }

    protected void copyFloats(float[] data, byte[] buf) {
        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(buf), 0, 4 * data.length);
    }

    protected void copyDoubles(double[] data, byte[] buf) {
        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(buf), 0, 8 * data.length);
    }
}

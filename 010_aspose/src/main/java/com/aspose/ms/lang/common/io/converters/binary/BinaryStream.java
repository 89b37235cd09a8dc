/*
 * Adds typed binary reads and writes on top of SubStream: primitive arrays, single values and
 * numerator/denominator pairs. Array reads follow one path. The int overload rejects a negative
 * count and widens it, and the long overload masks the count to its unsigned 32-bit value and
 * multiplies it by the element size. That many bytes are then taken from readBytes and handed to a
 * protected decode hook. Writes size a buffer from the element count, let an encode hook fill it,
 * and pass it to writeBytes. Single-value methods wrap one-element arrays, and subclasses such as
 * ArrayBinaryStream override the hooks to change the byte layout.
 */
package com.aspose.ms.lang.common.io.converters.binary;

import com.aspose.ms.palette.SubStream;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.IntFraction;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.LongFraction;
import com.aspose.ms.lang.common.io.converters.common.CodecConstants;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.lang.UnsignedConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class BinaryStream extends SubStream {
    public BinaryStream(SeekableStream stream) {
        super(stream);
    }

    public BinaryStream(SeekableStream stream, boolean ownsStream) {
        super(stream, ownsStream);
    }

    /**
     * Only the low 32 bits of count are used, read as an unsigned length. The array is filled by
     * readBuffer, and any result other than that length throws IllegalStateException. Callers
     * therefore get either every requested byte or an exception, never a partial array.
     */
    public byte[] readBytes(long count) {
        byte[] result = new byte[(int)(count & 0xFFFFFFFFL)];
        if (readBuffer(result) != (count & 0xFFFFFFFFL)) {
            throw new IllegalStateException(StringHelper.concat("Cannot read ", Long.valueOf(count & 0xFFFFFFFFL), " bytes from stream."));
        }
        return result;
    }

    public byte[] readBytes(int count) {
        // Negative counts are rejected here because the long overload would otherwise reinterpret
        // them through the unsigned mask.
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive count value.");
        }

        return readBytes((long)count);
    }

    public double readDouble() {
        return readDoubles(1)[0];
    }

    public double[] readDoubles(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readDoubles((long)count);
    }

    public double[] readDoubles(long count) {
        // The masked count is multiplied in long arithmetic, so readDoubles(3) requests 24 bytes
        // and decodeDoubles turns them back into three values.
        return decodeDoubles(readBytes((count & 0xFFFFFFFFL) * 8));
    }

    public float readFloat() {
        return readFloats(1)[0];
    }

    public float[] readFloats(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readFloats((long)count);
    }

    public float[] readFloats(long count) {
        return decodeFloats(readBytes((count & 0xFFFFFFFFL) * 4));
    }

    public LongFraction readLongPair() {
        // The pair is read as one 8-byte block and split by decodeLongs into two 4-byte values,
        // numerator first and denominator second. writeLongPairs emits them in the same order.
        byte[] buf = new byte[8];

        if (readBuffer(buf) != 8) {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }

        long[] r = decodeLongs(buf);

        return new LongFraction(r[0], r[1]);
    }

    public IntFraction readIntPair() {
        byte[] buf = new byte[8];

        if (readBuffer(buf) != 8) {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }

        // decodeInts sees exactly 8 bytes here, so r has two entries: r[0] becomes the numerator
        // and r[1] the denominator.
        int[] r = decodeInts(buf);

        return new IntFraction(r[0], r[1]);
    }

    public LongFraction[] readLongPairs(long count) {
        LongFraction[] res = new LongFraction[(int)(count & 0xFFFFFFFFL)];

        // Pairs are read one at a time, 8 bytes each, so a failure partway throws after the
        // earlier pairs have already been read.
        for (int i = 0; i < (count & 0xFFFFFFFFL); i++) {
            res[i] = readLongPair();
        }

        return res;
    }

    public LongFraction[] readLongPairs(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readLongPairs((long)count);
    }

    public IntFraction[] readIntPairs(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readIntPairs((long)count);
    }

    public IntFraction[] readIntPairs(long count) {
        IntFraction[] res = new IntFraction[(int)(count & 0xFFFFFFFFL)];

        for (int i = 0; i < (count & 0xFFFFFFFFL); i++) {
            res[i] = readIntPair();
        }

        return res;
    }

    public byte readByte2() {
        return readBytesLarge(1)[0];
    }

    public byte[] readBytesLarge(long count) {
        // The method returns a separate array holding a copy of what readBytes delivered, with the
        // same length and content.
        byte[] buffer = new byte[(int) (count & 0xFFFFFFFFL)];

        byte[] res = readBytes(count);

        // Lengths within int range are copied in one ArrayHelper call. The else branch splits the
        // copy at Integer.MAX_VALUE and moves the remainder byte by byte.
        if ((count & 0xFFFFFFFFL) <= Integer.MAX_VALUE) {
            ArrayHelper.copy(ArrayUtil2.wrap(res), 0, ArrayUtil2.wrap(buffer), 0, (int)(count & 0xFFFFFFFFL));
        } else {
            ArrayHelper.copy(ArrayUtil2.wrap(res), 0, ArrayUtil2.wrap(buffer), 0, Integer.MAX_VALUE);

            // Copy the bytes beyond the int range one by one.
            long i = Integer.MAX_VALUE;
            for (long end = i + (count & 0xFFFFFFFFL) - Integer.MAX_VALUE; i < end; i++) {
                buffer[(int)i] = (byte)(res[(int)i] & 0xFF);
            }
        }

        return buffer;
    }

    public byte[] readBytesLarge(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readBytesLarge((long)count);
    }

    public int readInt() {
        return readInts(1)[0];
    }

    public int[] readInts(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readInts((long)count);
    }

    public int[] readInts(long count) {
        // readInts(3) asks readBytes for 12 bytes and decodeInts turns them into 3 ints. A stream
        // that delivers fewer bytes throws before any decoding.
        return decodeInts(readBytes((count & 0xFFFFFFFFL) * 4));
    }

    public short readShort() {
        return readShorts(1)[0];
    }

    public short[] readShorts(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readShorts((long)count);
    }

    public short[] readShorts(long count) {
        return decodeShorts(readBytes((count & 0xFFFFFFFFL) * 2));
    }

    public byte readRawByte() {
        return readBytes(1)[0];
    }

    public long readLong() {
        return readLongs(1)[0];
    }

    public long[] readLongs(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readLongs((long)count);
    }

    public long[] readLongs(long count) {
        // Longs take 4 bytes each here, matching decodeLongs, which reads one unsigned 32-bit
        // value per 4-byte slot.
        return decodeLongs(readBytes((count & 0xFFFFFFFFL) * 4));
    }

    public int readUnsignedShort() {
        return readUnsignedShorts(1)[0];
    }

    public int[] readUnsignedShorts(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readUnsignedShorts((long)count);
    }

    public int[] readUnsignedShorts(long count) {
        // Two bytes per element, which decodeUnsignedShorts returns in an int array.
        return decodeUnsignedShorts(readBytes((count & 0xFFFFFFFFL) * 2));
    }

    public void writeDouble(double value) {
        writeDoubles(new double[] { value });
    }

    public void writeDoubles(double[] value) {
        // The element size comes from CodecConstants.getSizes(), and the buffer is that size times
        // value.length. An empty array gives an empty buffer.
        byte[] buffer = new byte[value.length * CodecConstants.getSizes()[12]];
        encodeDoubles(value, buffer);
        writeBytes(buffer);
    }

    public void writeFloat(float value) {
        writeFloats(new float[] { value });
    }

    public void writeFloats(float[] value) {
        // Floats use a fixed 4 bytes per element rather than the size table.
        byte[] buffer = new byte[value.length * 4];
        encodeFloats(value, buffer);
        writeBytes(buffer);
    }

    public void writeLongPair(LongFraction value) {
        writeLongPairs(new LongFraction[] { value });
    }

    public void writeIntPair(IntFraction value) {
        writeIntPairs(new IntFraction[] { value });
    }

    public void writeLongPairs(LongFraction[] value) {
        for (int i = 0; i < value.length; i++) {
            LongFraction ln = value[i];

            // Numerator and denominator are encoded into separate 4-byte buffers through the
            // overridable encodeLongs, so a subclass's byte layout applies to pairs too. They are
            // then written as two consecutive writeBytes calls, 8 bytes per pair.
            byte[] ldata = new byte[4];
            encodeLongs(new long[] { ln.getNumerator() }, ldata);
            byte[] rdata = new byte[4];
            encodeLongs(new long[] { ln.getDenominator() }, rdata);

            writeBytes(ldata);
            writeBytes(rdata);
        }
    }

    public void writeIntPairs(IntFraction[] value) {
        for (int i = 0; i < value.length; i++) {
            IntFraction it = value[i];

            // Same layout as writeLongPairs but through encodeInts: numerator bytes, then
            // denominator bytes, 8 per pair, mirroring readIntPair.
            byte[] ldata = new byte[4];
            encodeInts(new int[] { it.getNumerator() }, ldata);
            byte[] rdata = new byte[4];
            encodeInts(new int[] { it.getDenominator() }, rdata);

            writeBytes(ldata);
            writeBytes(rdata);
        }
    }

    public void writeByte2(byte value) {
        writeBytes(new byte[] { value });
    }

    public void writeBytes2(byte[] value) {
        // The bytes are copied into a fresh array of the same length before being written, so the
        // written content is identical to value.
        byte[] buffer = new byte[value.length];

        ArrayHelper.copy(ArrayUtil2.wrap(value), 0, ArrayUtil2.wrap(buffer), 0, buffer.length);

        writeBytes(buffer);
    }

    public void writeInts(int[] value) {
        byte[] buffer = new byte[value.length * CodecConstants.getSizes()[9]];
        encodeInts(value, buffer);
        writeBytes(buffer);
    }

    public void writeShort(short value) {
        writeShorts(new short[] { value });
    }

    public void writeShorts(short[] value) {
        byte[] buffer = new byte[value.length * CodecConstants.getSizes()[8]];
        encodeShorts(value, buffer);
        writeBytes(buffer);
    }

    public void writeInt(int value) {
        writeInts(new int[] { value });
    }

    public void writeSignedByte(byte value) {
        writeBytes(new byte[] { value });
    }

    public void writeLong(long value) {
        writeLongs(new long[] { value });
    }

    public void writeLongs(long[] value) {
        byte[] buffer = new byte[value.length * CodecConstants.getSizes()[4]];
        encodeLongs(value, buffer);
        writeBytes(buffer);
    }

    public void writeUnsignedShort(int value) {
        writeUnsignedShorts(new int[] { value });
    }

    public void writeUnsignedShorts(int[] value) {
        byte[] buffer = new byte[value.length * CodecConstants.getSizes()[3]];
        encodeUnsignedShorts(value, buffer);
        writeBytes(buffer);
    }

    /**
     * The result has one slot per 8 bytes, and filling it is delegated to ArrayHelper.copy over
     * the wrapped arrays. ArrayBinaryStream overrides this with per-element conversion.
     */
    protected double[] decodeDoubles(byte[] buffer) {
        double[] ret = new double[buffer.length / 8];

        ArrayHelper.copy(ArrayUtil2.wrap(buffer), 0, ArrayUtil2.wrap(ret), 0, buffer.length);

        return ret;
    }

    protected float[] decodeFloats(byte[] buffer) {
        float[] ret = new float[buffer.length / 4];

        ArrayHelper.copy(ArrayUtil2.wrap(buffer), 0, ArrayUtil2.wrap(ret), 0, buffer.length);

        return ret;
    }

    protected int[] decodeInts(byte[] buffer) {
        int[] ret = new int[buffer.length / 4];

        ArrayHelper.copy(ArrayUtil2.wrap(buffer), 0, ArrayUtil2.wrap(ret), 0, buffer.length);

        return ret;
    }

    protected short[] decodeShorts(byte[] buffer) {
        short[] ret = new short[buffer.length / 2];

        ArrayHelper.copy(ArrayUtil2.wrap(buffer), 0, ArrayUtil2.wrap(ret), 0, buffer.length);

        return ret;
    }

    /**
     * Unlike the copy-based hooks, this one converts explicitly: each 4-byte slot becomes one long
     * via UnsignedConverter.readUInt32, so 8 bytes give 2 values.
     */
    protected long[] decodeLongs(byte[] buffer) {
        long[] ret = new long[buffer.length / 4];

        for (int i = 0; i < ret.length; i++) {
            ret[i] = UnsignedConverter.readUInt32(buffer, i * 4);
        }

        return ret;
    }

    protected int[] decodeUnsignedShorts(byte[] buffer) {
        int[] ret = new int[buffer.length / 2];

        // Each 2-byte slot is read by UnsignedConverter.readUInt16 into an int, and an odd
        // trailing byte is ignored by the integer division.
        for (int i = 0; i < buffer.length / 2; i++) {
            ret[i] = UnsignedConverter.readUInt16(buffer, i * 2);
        }

        return ret;
    }

    protected void encodeInts(int[] items, byte[] buffer) {
        ArrayHelper.copy(ArrayUtil2.wrap(items), 0, ArrayUtil2.wrap(buffer), 0, items.length * 4);
    }

    /**
     * Writes pair i at offset i * 8, numerator then denominator, each as 4 bytes from
     * UnsignedConverter, so the buffer must hold items.length * 8 bytes. This hook bypasses
     * encodeLongs, so subclasses that override encodeLongs do not change it.
     */
    protected void encodeLongPairs(LongFraction[] items, byte[] buffer) {
        for (int i = 0; i < items.length; i++) {
            byte[] b1 = UnsignedConverter.getUInt32Bytes(items[i].getNumerator());
            byte[] b2 = UnsignedConverter.getUInt32Bytes(items[i].getDenominator());

            arrayCopyPair(b1, b2, buffer, i * 8);
        }
    }

    /**
     * Places the first 4 bytes of first at offset and the first 4 bytes of second at offset + 4,
     * so both arrays need at least 4 bytes.
     */
    private static void arrayCopyPair(byte[] first, byte[] second, byte[] buffer, int offset) {
        ArrayHelper.copy(ArrayUtil2.wrap(first), 0, ArrayUtil2.wrap(buffer), offset, 4);
        ArrayHelper.copy(ArrayUtil2.wrap(second), 0, ArrayUtil2.wrap(buffer), offset + 4, 4);
    }

    protected void encodeLongs(long[] items, byte[] buffer) {
        // Each value is written as an unsigned 32-bit integer.
        for (int i = 0; i < items.length; i++) {
            // Slot i covers bytes 4 * i to 4 * i + 3, so the buffer needs items.length * 4 bytes.
            byte[] b1 = UnsignedConverter.getUInt32Bytes(items[i]);

            buffer[4 * i + 0] = b1[0];
            buffer[4 * i + 1] = b1[1];
            buffer[4 * i + 2] = b1[2];
            buffer[4 * i + 3] = b1[3];
        }
    }

    protected void encodeShorts(short[] items, byte[] buffer) {
        ArrayHelper.copy(ArrayUtil2.wrap(items), 0, ArrayUtil2.wrap(buffer), 0, items.length * 2);
    }

    protected void encodeUnsignedShorts(int[] items, byte[] buffer) {
        for (int i = 0; i < items.length; i++) {
            // Element i fills bytes 2 * i and 2 * i + 1 from the two bytes getUInt16Bytes returns.
            byte[] b1 = UnsignedConverter.getUInt16Bytes(items[i]);

            buffer[i * 2 + 0] = b1[0];
            buffer[i * 2 + 1] = b1[1];
        }
    }

    protected void encodeFloats(float[] items, byte[] buffer) {
        ArrayHelper.copy(ArrayUtil2.wrap(items), 0, ArrayUtil2.wrap(buffer), 0, items.length * 4);
    }

    protected void encodeDoubles(double[] items, byte[] buffer) {
        // The copy length is items.length * 8, one 8-byte slot per double. ArrayBinaryStream
        // overrides this hook with explicit per-value encoding.
        ArrayHelper.copy(ArrayUtil2.wrap(items), 0, ArrayUtil2.wrap(buffer), 0, items.length * 8);
    }
}

/*
 * Reads and writes the primitive TIFF value kinds over a stream. Each read pulls an exact byte
 * count through readBytes and converts it. Each write packs values into a byte array and writes it
 * in one call. Counts are taken as unsigned 32-bit numbers. readLong and the other long methods
 * use 4 bytes per value, held unsigned in a Java long. The conversions between bytes and values
 * sit in the protected to* and pack* methods, which a subclass may override.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;

class TiffDataReader extends StreamContainer {
    /**
     * Reads up to this size (64 KiB) use one buffer; larger reads go in pieces of this size.
     */
    private static final int READ_CHUNK_SIZE = 0x10000;

    public TiffDataReader(Stream stream) {
        super(stream);
    }

    /**
     * count is masked to unsigned 32 bits. IllegalStateException is thrown for a length over
     * Integer.MAX_VALUE, or when the stream yields fewer bytes than asked.
     */
    public byte[] readBytes(long count) {
        long length = count & 0xFFFFFFFFL;
        if (length > Integer.MAX_VALUE) {
            throw cannotRead(length);
        }
        if (length <= READ_CHUNK_SIZE) {
            byte[] bytes = new byte[(int) length];
            if (read(bytes) != length) {
                throw cannotRead(length);
            }
            return bytes;
        }
        // Read in chunks so that memory grows only with the data actually present in the stream.
        byte[] chunk = new byte[READ_CHUNK_SIZE];
        ByteArrayOutputStream out = new ByteArrayOutputStream(READ_CHUNK_SIZE);
        long remaining = length;
        while (remaining > 0) {
            int n = (int) Math.min(remaining, (long) READ_CHUNK_SIZE);
            // Full pieces reuse one buffer. The last, shorter piece gets an exact-size array, so
            // read asks for only n bytes. For example, 150000 bytes are read as 65536, 65536 and
            // 18928.
            byte[] part = n == chunk.length ? chunk : new byte[n];
            if (read(part) != n) {
                throw cannotRead(length);
            }
            out.write(part, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * The message reports the whole requested length, not the bytes still left when the read fell
     * short.
     */
    private static IllegalStateException cannotRead(long length) {
        return new IllegalStateException(StringArrayUtil.concat(new Object[] {"Cannot read ",
                Long.valueOf(length), " bytes from stream."}));
    }

    /**
     * Only negative counts are rejected; zero passes through to readBytes.
     */
    public int[] readInts(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        return readIntsByLength((long) count);
    }

    /**
     * Four bytes per value, converted by toInts.
     */
    public int[] readIntsByLength(long count) {
        return toInts(readBytes((count & 0xFFFFFFFFL) * 4L));
    }

    public short[] readShorts(long count) {
        return toShorts(readBytes((count & 0xFFFFFFFFL) * 2L));
    }

    /**
     * Reads one 4-byte value and returns it unsigned in a long.
     */
    public long readLong() {
        return readLongs(1)[0];
    }

    public long[] readLongs(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        return readLongsByLength((long) count);
    }

    public long[] readLongsByLength(long count) {
        return toLongs(readBytes((count & 0xFFFFFFFFL) * 4L));
    }

    /**
     * Reads exactly 8 bytes: numerator, then denominator, each unsigned 32-bit. A short read
     * throws.
     */
    public UnsignedRational readRational() {
        byte[] bytes = new byte[8];
        if (read(bytes) != 8) {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }
        long[] values = toLongs(bytes);
        return new UnsignedRational(values[0], values[1]);
    }

    /**
     * Same 8-byte layout as readRational, but the two halves are converted as signed ints.
     */
    public Rational readSignedRational() {
        byte[] bytes = new byte[8];
        if (read(bytes) != 8) {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }
        int[] values = toInts(bytes);
        return new Rational(values[0], values[1]);
    }

    /**
     * Eight bytes per rational. Values are paired in order, with the even index as numerator and
     * the odd index as denominator.
     */
    public UnsignedRational[] readRationals(long count) {
        long[] values = toLongs(readBytes((count & 0xFFFFFFFFL) * 8L));
        UnsignedRational[] result = new UnsignedRational[values.length / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = new UnsignedRational(values[2 * i], values[2 * i + 1]);
        }
        return result;
    }

    public Rational[] readSignedRationals(long count) {
        int[] values = toInts(readBytes((count & 0xFFFFFFFFL) * 8L));
        Rational[] result = new Rational[values.length / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Rational(values[2 * i], values[2 * i + 1]);
        }
        return result;
    }

    /**
     * Reads count bytes through readBytes and returns them copied into a second array of that
     * size.
     */
    public byte[] readByteArray(long count) {
        byte[] tmp = readBytes(count);
        byte[] result = new byte[(int) (count & 0xFFFFFFFFL)];
        if ((count & 0xFFFFFFFFL) <= Integer.MAX_VALUE) {
            ArrayCopy.blockCopy(Array.boxing(tmp), 0, Array.boxing(result), 0, (int) (count & 0xFFFFFFFFL));
        }
        else {
            ArrayCopy.blockCopy(Array.boxing(tmp), 0, Array.boxing(result), 0, Integer.MAX_VALUE);
            long upper = (count & 0xFFFFFFFFL) - Integer.MAX_VALUE;
            long low = Integer.MAX_VALUE;
            for (long i = 0; (i & 0xFFFFFFFFL) < (upper & 0xFFFFFFFFL); i++) {
                result[(int) low] = (byte) (tmp[(int) low] & 0xFF);
                low++;
            }
        }
        return result;
    }

    public void writeBytesCopy(byte[] value) {
        byte[] bytes = new byte[value.length];
        ArrayCopy.blockCopy(Array.boxing(value), 0, Array.boxing(bytes), 0, bytes.length);
        write(bytes);
    }

    public void writeShort(short value) {
        writeShorts(new short[] { value });
    }

    /**
     * Each write method sizes its buffer from a TiffTypeSizes entry times the value count: index 8
     * here, 9 for ints, 4 for longs, 3 for unsigned shorts and 12 for doubles. It then packs the
     * values and writes them at once.
     */
    public void writeShorts(short[] value) {
        byte[] bytes = new byte[value.length * TiffTypeSizes.getSizes()[8]];
        packShorts(value, bytes);
        write(bytes);
    }

    public void writeInt(int value) {
        writeInts(new int[] { value });
    }

    public void writeInts(int[] value) {
        byte[] bytes = new byte[value.length * TiffTypeSizes.getSizes()[9]];
        packInts(value, bytes);
        write(bytes);
    }

    public void writeLong(long value) {
        writeLongs(new long[] { value });
    }

    public void writeLongs(long[] value) {
        byte[] bytes = new byte[value.length * TiffTypeSizes.getSizes()[4]];
        packLongs(value, bytes);
        write(bytes);
    }

    /**
     * Reads one unsigned 16-bit value, two bytes, returned in an int as 0 to 65535.
     */
    public int readInt() {
        return readUnsignedShortArray(1)[0];
    }

    public int[] readUnsignedShortArray(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        return readUnsignedShorts((long) count);
    }

    /**
     * Two bytes per value, widened to int by toUnsignedShorts so values above 32767 stay positive.
     */
    public int[] readUnsignedShorts(long count) {
        return toUnsignedShorts(readBytes((count & 0xFFFFFFFFL) * 2L));
    }

    public void writeUnsignedShort(int value) {
        writeUnsignedShorts(new int[] { value });
    }

    public void writeUnsignedShorts(int[] value) {
        byte[] bytes = new byte[value.length * TiffTypeSizes.getSizes()[3]];
        packUnsignedShorts(value, bytes);
        write(bytes);
    }

    public float[] readFloats(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        return readFloatsByLength((long) count);
    }

    public float[] readFloatsByLength(long count) {
        return toFloats(readBytes((count & 0xFFFFFFFFL) * 4L));
    }

    public void writeFloats(float[] value) {
        byte[] bytes = new byte[value.length * 4];
        packFloats(value, bytes);
        write(bytes);
    }

    public double[] readDoubles(long count) {
        return toDoubles(readBytes((count & 0xFFFFFFFFL) * 8L));
    }

    public void writeDoubles(double[] value) {
        byte[] bytes = new byte[value.length * TiffTypeSizes.getSizes()[12]];
        packDoubles(value, bytes);
        write(bytes);
    }

    /**
     * For each rational, writes the numerator and then the denominator as 4 unsigned bytes each,
     * so n rationals take 8n bytes.
     */
    public void writeRationals(UnsignedRational[] value) {
        for (int j = 0; j < value.length; j++) {
            UnsignedRational item = value[j];
            byte[] bytes = new byte[4];
            packLongs(new long[] { item.getNumerator() }, bytes);
            byte[] denominator = new byte[4];
            packLongs(new long[] { item.getDenominator() }, denominator);
            write(bytes);
            write(denominator);
        }
    }

    /**
     * Same layout as writeRationals, but each part is cast to int before packing. A part outside
     * the int range therefore wraps.
     */
    public void writeSignedRationals(Rational[] value) {
        for (int j = 0; j < value.length; j++) {
            Rational item = value[j];
            byte[] bytes = new byte[4];
            packInts(new int[] { (int) item.getNumerator() }, bytes);
            byte[] denominator = new byte[4];
            packInts(new int[] { (int) item.getDenominator() }, denominator);
            write(bytes);
            write(denominator);
        }
    }

    // Decoders

    protected double[] toDoubles(byte[] bytes) {
        double[] result = new double[bytes.length / 8];
        ArrayCopy.blockCopy(Array.boxing(bytes), 0, Array.boxing(result), 0, bytes.length);
        return result;
    }

    protected float[] toFloats(byte[] bytes) {
        float[] result = new float[bytes.length / 4];
        ArrayCopy.blockCopy(Array.boxing(bytes), 0, Array.boxing(result), 0, bytes.length);
        return result;
    }

    protected int[] toInts(byte[] bytes) {
        int[] result = new int[bytes.length / 4];
        ArrayCopy.blockCopy(Array.boxing(bytes), 0, Array.boxing(result), 0, bytes.length);
        return result;
    }

    protected short[] toShorts(byte[] bytes) {
        short[] result = new short[bytes.length / 2];
        ArrayCopy.blockCopy(Array.boxing(bytes), 0, Array.boxing(result), 0, bytes.length);
        return result;
    }

    /**
     * Decodes each 4-byte group with BitConverter.toUInt32, so results range from 0 to 4294967295.
     */
    protected long[] toLongs(byte[] bytes) {
        long[] result = new long[bytes.length / 4];
        for (int i = 0; i < result.length; i++) {
            result[i] = BitConverter.toUInt32(bytes, i * 4);
        }
        return result;
    }

    /**
     * Decodes each 2-byte group with BitConverter.toUInt16 into an int.
     */
    protected int[] toUnsignedShorts(byte[] tmp) {
        int[] result = new int[tmp.length / 2];
        for (int i = 0; i < tmp.length / 2; i++) {
            result[i] = BitConverter.toUInt16(tmp, i * 2);
        }
        return result;
    }

    /**
     * The pack methods expect bytes to be already allocated by the caller, large enough for every
     * value.
     */
    protected void packInts(int[] value, byte[] bytes) {
        ArrayCopy.blockCopy(Array.boxing(value), 0, Array.boxing(bytes), 0, value.length* 4);
    }

    /**
     * Places the 4 bytes that BitConverter.getUInt32Bytes returns for value i at positions 4*i to
     * 4*i+3, in that order.
     */
    protected void packLongs(long[] value, byte[] bytes) {
        for (int i = 0; i < value.length; i++) {
            byte[] tmp = BitConverter.getUInt32Bytes(value[i]);
            bytes[(4 * i) + 0] = tmp[0];
            bytes[(4 * i) + 1] = tmp[1];
            bytes[(4 * i) + 2] = tmp[2];
            bytes[(4 * i) + 3] = tmp[3];
        }
    }

    protected void packShorts(short[] value, byte[] bytes) {
        ArrayCopy.blockCopy(Array.boxing(value), 0, Array.boxing(bytes), 0, value.length * 2);
    }

    protected void packUnsignedShorts(int[] value, byte[] bytes) {
        for (int i = 0; i < value.length; i++) {
            byte[] tmp = BitConverter.getUInt16Bytes(value[i]);
            bytes[(i * 2) + 0] = tmp[0];
            bytes[(i * 2) + 1] = tmp[1];
        }
    }

    protected void packFloats(float[] value, byte[] bytes) {
        ArrayCopy.blockCopy(Array.boxing(value), 0, Array.boxing(bytes), 0, value.length * 4);
    }

    protected void packDoubles(double[] value, byte[] bytes) {
        ArrayCopy.blockCopy(Array.boxing(value), 0, Array.boxing(bytes), 0, value.length * 8);
    }
}

package com.aspose.email.internal.tiffio;

import com.aspose.email.internal.tiff2.ChannelCoefficient;
import com.aspose.email.internal.tiff2.Rational;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Reads TIFF field values at absolute offsets of a {@link TiffStream}, in the stream's byte order.
 * Counts are element counts, taken as unsigned 32-bit values.
 */
public class ByteSource {
    private final TiffStream stream;

    public ByteSource(TiffStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
    }

    public TiffStream getStream() {
        return stream;
    }

    public long getLength() {
        return stream.getLength();
    }

    public long length() {
        return getLength();
    }

    private TiffStream at(long offset) {
        stream.setPosition(offset);
        return stream;
    }

    public byte[] readBytes(long offset, long count) {
        return at(offset).readBytes(count);
    }

    /**
     * Reads up to count bytes at the given position into buffer, from index offset on; returns the
     * number of bytes read, fewer at the end of the stream.
     */
    public long read(byte[] buffer, int offset, long position, int count) {
        byte[] data = new byte[count];
        int n = at(position).read(data);
        System.arraycopy(data, 0, buffer, offset, n);
        return n;
    }

    public byte[] readSignedBytes(long offset, long count) {
        return at(offset).readSBytes(count);
    }

    public short[] readShorts(long offset, long count) {
        return at(offset).readShorts(count);
    }

    /**
     * Unsigned 16-bit values.
     */
    public int[] readInts(long offset, long count) {
        return at(offset).readUShorts(count);
    }

    public long readUInt32(long offset) {
        return at(offset).readUInt32();
    }

    public long[] readUInt32s(long offset, long count) {
        return at(offset).readUInts(count);
    }

    public int[] readInt32s(long offset, long count) {
        return at(offset).readInts(count);
    }

    public float[] readFloats(long offset, long count) {
        return at(offset).readFloats(count);
    }

    public double[] readDoubles(long offset, long count) {
        return at(offset).readDoubles(count);
    }

    /**
     * Each rational is two unsigned 32-bit values: numerator, then denominator.
     */
    public ChannelCoefficient[] readRationals(long offset, long count) {
        long[] values = readUInt32s(offset, (count & 0xFFFFFFFFL) * 2);
        ChannelCoefficient[] result = new ChannelCoefficient[values.length / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = new ChannelCoefficient(values[2 * i], values[2 * i + 1]);
        }
        return result;
    }

    /**
     * Each rational is two signed 32-bit values: numerator, then denominator.
     */
    public Rational[] readSignedRationals(long offset, long count) {
        int[] values = readInt32s(offset, (count & 0xFFFFFFFFL) * 2);
        Rational[] result = new Rational[values.length / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Rational(values[2 * i], values[2 * i + 1]);
        }
        return result;
    }
}

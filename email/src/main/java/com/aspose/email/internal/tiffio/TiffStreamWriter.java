/*
 * Writes TIFF values as a thin layer over TiffStream, where every call forwards to the matching
 * TiffStream write. The names differ from TiffStream's: writeInts writes 16-bit values and
 * writeInt32s writes 32-bit values. Rationals here use the ChannelCoefficient and Rational types
 * instead of TiffRational and TiffSRational. Nothing seeks, so output goes at the stream's current
 * position.
 */
package com.aspose.email.internal.tiffio;

import com.aspose.email.internal.tiff2.ChannelCoefficient;
import com.aspose.email.internal.tiff2.Rational;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Writes TIFF field values at the current position of a {@link TiffStream}, in the stream's byte order.
 */
public class TiffStreamWriter {
    private final TiffStream stream;

    public TiffStreamWriter(TiffStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
    }

    public TiffStream getStream() {
        return stream;
    }

    public void writeBytes(byte[] value) {
        stream.writeBytes(value);
    }

    public void writeSignedBytes(byte[] value) {
        stream.writeSBytes(value);
    }

    public void writeUInt16(int value) {
        stream.writeUInt16(value);
    }

    public void writeUInt32(long value) {
        stream.writeUInt32(value);
    }

    public void writeInt32(int value) {
        stream.writeInt(value);
    }

    public void writeShorts(short[] value) {
        stream.writeShorts(value);
    }

    /**
     * Unsigned 16-bit values.
     */
    public void writeInts(int[] value) {
        // Only each int's low 16 bits are written, so 70000 (0x11170) is written as 4464 (0x1170).
        stream.writeUShorts(value);
    }

    public void writeInt32s(int[] value) {
        stream.writeInts(value);
    }

    public void writeUInt32s(long[] value) {
        stream.writeUInts(value);
    }

    public void writeFloats(float[] value) {
        stream.writeFloats(value);
    }

    public void writeDoubles(double[] value) {
        stream.writeDoubles(value);
    }

    public void writeRationals(ChannelCoefficient[] value) {
        for (ChannelCoefficient r : value) {
            // The numerator and denominator are each written as 4 bytes in stream order, which is
            // the pair layout ByteSource.readRationals reads.
            stream.writeUInt32(r.getNumerator());
            stream.writeUInt32(r.getDenominator());
        }
    }

    public void writeSignedRationals(Rational[] value) {
        for (Rational r : value) {
            stream.writeInt(r.getNumerator());
            stream.writeInt(r.getDenominator());
        }
    }
}

package com.belvovio.parser.internal.imaging.tiff.filemanagement;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.components.shared.imaging.system.arrays.EmptyArrays;
import com.belvovio.parser.internal.components.shared.imaging.system.conversion.ArrayCodec;

/**
 * Reads data from the stream based on big-endian machine (Motorola)
 */
@SuppressWarnings("SpellCheckingInspection,unused")
public final class BigEndianReader extends TiffDataReader {
    /**
     * Initializes a new instance of the {@link BigEndianReader} class.
     *
     * @param data   The byte array data.
     * @param offset The offset in byte array.
     * @param length The length of data available from byte array offset.
     */
    public BigEndianReader(byte[] data, int offset, int length) {
        super(data, offset, length);
    }

    /**
     * Initializes a new instance of the {@link BigEndianReader} class.
     *
     * @param stream The data stream.
     */
    public BigEndianReader(OffsetStream stream) {
        super(stream);
    }

    /**
     * Decodes double values from byte array.
     *
     * @param data The byte array data.
     * @return Decoded values.
     */
    @Override
    protected double[] decodeDoubles(byte[] data) {
        // Zero input bytes return the shared empty constant without calling the codec. Each
        // decoder below does the same.
        if (data.length == 0) {
            return EmptyArrays.DOUBLES;
        }
        // This class differs from the base reader only in using the big-endian codec, here 8 bytes
        // per value.
        return ArrayCodec.BIG_ENDIAN.toDoubles(data);
    }

    /**
     * Decodes single-precision floating point values from byte array.
     *
     * @param data The byte array data.
     * @return Decoded values.
     */
    @Override
    protected float[] decodeFloats(byte[] data) {
        if (data.length == 0) {
            return EmptyArrays.FLOATS;
        }
        return ArrayCodec.BIG_ENDIAN.toFloats(data);
    }

    /**
     * Decodes integer values from byte array.
     *
     * @param data The byte array data.
     * @return Decoded values.
     */
    @Override
    protected int[] decodeInts(byte[] data) {
        if (data.length == 0) {
            return EmptyArrays.INTS;
        }
        return ArrayCodec.BIG_ENDIAN.toInts(data);
    }

    /**
     * Decodes short integer values from byte array.
     *
     * @param data The byte array data.
     * @return Decoded values.
     */
    @Override
    protected short[] decodeShorts(byte[] data) {
        if (data.length == 0) {
            return EmptyArrays.SHORTS;
        }
        return ArrayCodec.BIG_ENDIAN.toShorts(data);
    }

    /**
     * Decodes long integer values from byte array.
     *
     * @param data The byte array data.
     * @return Decoded values.
     */
    @Override
    protected long[] decodeLongs(byte[] data) {
        if (data.length == 0) {
            return EmptyArrays.LONGS;
        }
        // Each 4 bytes become one unsigned 32-bit value held in a long, range 0..4294967295. So 8
        // bytes give 2 values, not 1.
        return ArrayCodec.BIG_ENDIAN.toUInt32s(data);
    }

    /**
     * Decodes unsigned short integer values from byte array.
     *
     * @param data The byte array data.
     * @return Decoded values.
     */
    @Override
    protected int[] decodeUnsignedShorts(byte[] data) {
        if (data.length == 0) {
            return EmptyArrays.INTS;
        }
        // Each 2 bytes become an unsigned value in an int, range 0..65535. Bytes FF FF read as
        // 65535, not -1.
        return ArrayCodec.BIG_ENDIAN.toUInt16s(data);
    }
}

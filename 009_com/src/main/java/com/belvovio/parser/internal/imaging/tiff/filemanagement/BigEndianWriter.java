package com.belvovio.parser.internal.imaging.tiff.filemanagement;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.components.shared.imaging.system.conversion.ArrayCodec;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

/**
 * Writes data to the stream based on big-endian machine (Motorola)
 */
@SuppressWarnings("SpellCheckingInspection,unused")
public final class BigEndianWriter extends TiffDataWriter {
    /**
     * Initializes a new instance of the {@link BigEndianWriter} class.
     *
     * @param stream The data stream.
     */
    public BigEndianWriter(OffsetStream stream) {
        super(stream);
    }

    /**
     * Encodes array of integer values to byte array.
     *
     * @param data The data.
     * @param destination The destination byte array.
     */
    @Override
    protected void encodeInts(int[] data, byte[] destination) {
        // Value i occupies bytes i*4..i*4+3, so the destination needs at least data.length*4
        // bytes; three ints need 12.
        for (int i = 0; i < data.length; i++) {
            ByteConverter.writeInt(data[i], destination, i * 4);
        }
    }

    /**
     * Encodes array of long integer values to byte array.
     *
     * @param data The data.
     * @param destination The destination byte array.
     */
    @Override
    protected void encodeLongs(long[] data, byte[] destination) {
        // Each long takes 4 bytes, the width decodeLongs reads back as unsigned. Only values in
        // 0..4294967295 survive a round trip.
        for (int i = 0; i < data.length; i++) {
            ByteConverter.writeUint32(data[i], destination, i * 4);
        }
    }

    /**
     * Encodes array of short integer values to byte array.
     *
     * @param data The data.
     * @param destination The destination byte array.
     */
    @Override
    protected void encodeShorts(short[] data, byte[] destination) {
        // Two-byte stride: value i starts at byte i*2.
        for (int i = 0; i < data.length; i++) {
            ByteConverter.writeShort(data[i], destination, i * 2);
        }
    }

    /**
     * Encodes array of unsigned short integer values to byte array.
     *
     * @param data The data.
     * @param destination The destination byte array.
     */
    @Override
    protected void encodeUnsignedShorts(int[] data, byte[] destination) {
        // Each int goes into two bytes, which decodeUnsignedShorts reads back as 0..65535.
        for (int i = 0; i < data.length; i++) {
            ByteConverter.writeUint16(data[i], destination, i * 2);
        }
    }

    /**
     * Encodes array of single-precision floating point values to byte array.
     *
     * @param data The data.
     * @param destination The destination byte array.
     */
    @Override
    protected void encodeFloats(float[] data, byte[] destination) {
        // The destination needs 4 bytes per value, as writeFloats sizes it.
        ArrayCodec.BIG_ENDIAN.fromFloats(data, destination);
    }

    /**
     * Encodes array of double-precision floating point values to byte array.
     *
     * @param data The data.
     * @param destination The destination byte array.
     */
    @Override
    protected void encodeDoubles(double[] data, byte[] destination) {
        ArrayCodec.BIG_ENDIAN.fromDoubles(data, destination);
    }
}

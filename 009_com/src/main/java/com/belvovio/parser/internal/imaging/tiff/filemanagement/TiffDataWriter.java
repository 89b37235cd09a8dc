package com.belvovio.parser.internal.imaging.tiff.filemanagement;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;
import com.belvovio.parser.internal.fileformats.tiff.SignedRational;
import com.belvovio.parser.internal.components.shared.imaging.system.conversion.ArrayCodec;
import com.belvovio.parser.internal.components.shared.imaging.system.threading.SyncRootProvider;
import com.belvovio.parser.internal.components.shared.imaging.system.types.CodeTables;

import java.util.Arrays;

/**
 * Writes data to the stream.
 */
public class TiffDataWriter implements SyncRootProvider {
    /**
     * The stream.
     */
    private final OffsetStream stream;

    /**
     * Initializes a new instance of the {@link TiffDataWriter} class.
     *
     * @param stream The data stream.
     */
    public TiffDataWriter(OffsetStream stream) {
        // The writer keeps no position of its own; every write advances the shared stream.
        this.stream = stream;
    }

    /**
     * Sync root value.
     *
     * @return Sync root.
     */
    @Override
    public Object getSyncRoot() {
        // This is the stream's monitor, the one TiffDataReader locks for stream reads, so callers
        // can hold it across several writes.
        return this.stream.getSyncRoot();
    }

    /**
     * Gets the position.
     *
     * @return The position in stream.
     */
    public long getPosition() {
        return this.stream.getPosition();
    }

    /**
     * Sets the position.
     *
     * @param value Ths position in stream.
     */
    public void setPosition(long value) {
        this.stream.setPosition(value);
    }

    /**
     * Writes the specified number of bytes from the array of bytes to stream.
     *
     * @param buffer The buffer to be written.
     * @param offset The zero-based offset in the buffer, at which writing begins.
     * @param count  The number of bytes to write.
     */
    public void write(byte[] buffer, int offset, int count) {
        this.stream.write(buffer, offset, count);
    }

    /**
     * Writes the entire array of bytes to stream.
     *
     * @param buffer The buffer to be written.
     */
    public void write(byte[] buffer) {
        this.stream.write(buffer);
    }

    /**
     * Endcodes array of data and writes result to stream.
     *
     * @param data The data.
     */
    public void writeDoubles(double[] data) {
        // Buffer size is the count times the per-type size from CodeTables. The whole array is
        // encoded first and written in one call, so an empty array writes nothing.
        byte[] buffer = new byte[data.length * CodeTables.getTypeSizes()[12]];
        encodeDoubles(data, buffer);
        this.stream.write(buffer);
    }

    /**
     * Endcodes array of data and writes result to stream.
     *
     * @param data The data.
     */
    public void writeFloats(float[] data) {
        // Four bytes per float, the stride readFloats decodes.
        byte[] buffer = new byte[data.length * 4];
        encodeFloats(data, buffer);
        this.stream.write(buffer);
    }

    /**
     * Writes the DPI info objects.
     *
     * @param infos The DPI info objects to write.
     */
    public void writeRationals(DpiInfo[] infos) {
        // These buffers are reused for every element, so each pass either refills or clears them.
        byte[] numBuff = new byte[4];
        byte[] denBuff = new byte[4];
        long[] buff = new long[1];
        // Each entry takes 8 bytes, numerator then denominator, the order readRationals decodes.
        for (int i = 0; i < infos.length; i++) {
            DpiInfo info = infos[i];
            if (info != null) {
                // A one-element array lets the array encoder, with its endian override, encode a
                // single value.
                buff[0] = info.getNumerator();
                encodeLongs(buff, numBuff);
                buff[0] = info.getDenominator();
                encodeLongs(buff, denBuff);
            } else {
                // A null entry still writes 8 zero bytes, keeping the entry count and later
                // offsets intact. Without the clear, it would repeat the previous entry's bytes.
                Arrays.fill(numBuff, (byte) 0);
                Arrays.fill(denBuff, (byte) 0);
            }
            this.stream.write(numBuff);
            this.stream.write(denBuff);
        }
    }

    /**
     * Writes the signed rational objects.
     *
     * @param infos The signed rational objects to write.
     */
    public void writeSignedRationals(SignedRational[] infos) {
        byte[] numBuff = new byte[4];
        byte[] denBuff = new byte[4];
        int[] buff = new int[1];
        // Same layout as writeRationals, but the values are signed 32-bit.
        for (int i = 0; i < infos.length; i++) {
            SignedRational info = infos[i];
            if (info != null) {
                buff[0] = info.getNumerator();
                encodeInts(buff, numBuff);
                buff[0] = info.getDenominator();
                encodeInts(buff, denBuff);
            } else {
                // Clearing keeps a null entry from repeating the previous entry's bytes.
                Arrays.fill(numBuff, (byte) 0);
                Arrays.fill(denBuff, (byte) 0);
            }
            this.stream.write(numBuff);
            this.stream.write(denBuff);
        }
    }

    /**
     * Writes raw bytes to stream.
     *
     * @param data The data to write.
     */
    public void writeRawBytes(byte[] data) {
        this.stream.write(data);
    }

    /**
     * Endcodes array of data and writes result to stream.
     *
     * @param data The data.
     */
    public void writeInts(int[] data) {
        byte[] buffer = new byte[data.length * CodeTables.getTypeSizes()[9]];
        encodeInts(data, buffer);
        this.stream.write(buffer);
    }

    /**
     * Endcodes data and writes result to stream.
     *
     * @param data The data.
     */
    public void writeShort(short data) {
        // Single values go through the array writers, so subclasses only need to override the
        // encoders.
        short[] buffer = new short[1];
        buffer[0] = data;
        writeShorts(buffer);
    }

    /**
     * Endcodes array of data and writes result to stream.
     *
     * @param data The data.
     */
    public void writeShorts(short[] data) {
        byte[] buffer = new byte[data.length * CodeTables.getTypeSizes()[8]];
        encodeShorts(data, buffer);
        this.stream.write(buffer);
    }

    /**
     * Endcodes data and writes result to stream.
     *
     * @param data The data.
     */
    public void writeInt(int data) {
        int[] buffer = new int[1];
        buffer[0] = data;
        writeInts(buffer);
    }

    /**
     * Endcodes data and writes result to stream.
     *
     * @param data The data.
     */
    public void writeLong(long data) {
        // This uses the unsigned 32-bit encoder, so the value must fit 0..4294967295 to read back
        // unchanged.
        long[] buffer = new long[1];
        buffer[0] = data;
        writeLongs(buffer);
    }

    /**
     * Endcodes array of data and writes result to stream.
     *
     * @param data The data.
     */
    public void writeLongs(long[] data) {
        // The slot size from CodeTables must match the stride encodeLongs writes, or the buffer is
        // under- or over-filled.
        byte[] buffer = new byte[data.length * CodeTables.getTypeSizes()[4]];
        encodeLongs(data, buffer);
        this.stream.write(buffer);
    }

    /**
     * Endcodes data and writes result to stream.
     *
     * @param data The data.
     */
    public void writeUnsignedShort(int data) {
        // The int must fit 0..65535 to read back unchanged through readUnsignedShorts.
        int[] buff = new int[1];
        buff[0] = data;
        writeUnsignedShorts(buff);
    }

    /**
     * Endcodes array of data and writes result to stream.
     *
     * @param data The data.
     */
    public void writeUnsignedShorts(int[] data) {
        byte[] buffer = new byte[data.length * CodeTables.getTypeSizes()[3]];
        encodeUnsignedShorts(data, buffer);
        this.stream.write(buffer);
    }

    /**
     * Encodes array of integer values.
     *
     * @param data The data.
     * @param buffer The buffer.
     */
    protected void encodeInts(int[] data, byte[] buffer) {
        // Little-endian defaults; BigEndianWriter overrides all six encoders.
        ArrayCodec.LITTLE_ENDIAN.fromInts(data, buffer);
    }

    /**
     * Encodes array of long integer values.
     *
     * @param data The data.
     * @param buffer The buffer.
     */
    protected void encodeLongs(long[] data, byte[] buffer) {
        // Unsigned 32-bit form, 4 bytes per long, matching decodeLongs.
        ArrayCodec.LITTLE_ENDIAN.fromUInt32s(data, buffer);
    }

    /**
     * Encodes array of short integer values.
     *
     * @param data The data.
     * @param buffer The buffer.
     */
    protected void encodeShorts(short[] data, byte[] buffer) {
        ArrayCodec.LITTLE_ENDIAN.fromShorts(data, buffer);
    }

    /**
     * Encodes array of unsigned short integer values.
     *
     * @param data The data.
     * @param buffer The buffer.
     */
    protected void encodeUnsignedShorts(int[] data, byte[] buffer) {
        ArrayCodec.LITTLE_ENDIAN.fromUInt16s(data, buffer);
    }

    /**
     * Encodes array of single-precision floating point values.
     *
     * @param data The data.
     * @param buffer The buffer.
     */
    protected void encodeFloats(float[] data, byte[] buffer) {
        ArrayCodec.LITTLE_ENDIAN.fromFloats(data, buffer);
    }

    /**
     * Encodes array of double-precision floating point values.
     *
     * @param data The data.
     * @param buffer The buffer.
     */
    protected void encodeDoubles(double[] data, byte[] buffer) {
        ArrayCodec.LITTLE_ENDIAN.fromDoubles(data, buffer);
    }
}

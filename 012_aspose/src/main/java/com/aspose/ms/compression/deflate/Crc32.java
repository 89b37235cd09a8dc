package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.lang.ArgumentException2;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.runtime.util.TypeUtil;

/**
 * A class which calculates CRC-32 checksums for data as well as for streams.
 */
class Crc32 {
    private static final int BUFFER_SIZE = 8192;

    /**
     * One entry per byte value for the reflected polynomial, so data is processed one whole byte
     * at a time.
     */
    private static final long[] CRC_TABLE;


    /**
     * The register starts at all ones, and the reported value is its bitwise complement.
     */
    private long crc = 0xFFFFFFFFL;
    private long bytesRead;

    /**
     * Gets the current CRC-32 checksum.
     */
    public int getValue() {
        return TypeUtil.toInt(~TypeUtil.toLong(crc, 10), 10);
    }

    /**
     * Gets the amount of bytes read by the reader.
     */
    public long getBytesRead() {
        return this.bytesRead;
    }

    /**
     * Updates the CRC-32 checksum by one byte at a time.
     *
     * @param crc   The current CRC-32 checksum.
     * @param value The byte to add.
     * @return The new CRC-32 checksum.
     */
    public int updateByteAt(int crc, byte value) {
        // Works on the crc passed in, not on the running value, and leaves bytesRead unchanged.
        return crcStep(TypeUtil.toLong(crc, 9), value);
    }

    /**
     * Calculates the CRC-32 checksum for the stream using the polynomial.
     *
     * @param input The stream to read from.
     * @return The calculated value.
     */
    public int calculate(ByteStream input) {
        return calculateAndCopy(input, null);
    }

    /**
     * Calculates the CRC-32 checksum for the stream using the polynomial and copies the data
     * to the given stream.
     *
     * @param input  The stream to read from.
     * @param output The stream to write to.
     * @return The calculated value.
     */
    public int calculateAndCopy(ByteStream input, ByteStream output) {
        if (input == null) {
            throw new ArgumentException2("CompressorException: The input stream must not be null.");
        }

        // The running crc is not reset here, so the result continues from any earlier update
        // calls.
        byte[] buffer = new byte[BUFFER_SIZE];
        int count = buffer.length;
        this.bytesRead = 0;

        int read = input.read(buffer, 0, count);
        if (output != null) {
            output.write(buffer, 0, read);
        }

        // Stops at the first read that returns zero or less.
        while (read > 0) {
            this.update(buffer, 0, read);
            read = input.read(buffer, 0, count);
            if (output != null) {
                output.write(buffer, 0, read);
            }
        }

        return TypeUtil.toInt(~TypeUtil.toLong(crc, 10), 10);
    }

    /**
     * Updates the running checksum value with the given data.
     *
     * @param data   The buffer to get the data from.
     * @param offset The data buffer offset.
     * @param count  The amount of bytes to load.
     */
    public void update(byte[] data, int offset, int count) {
        if (data == null) {
            throw new ArgumentException2("CompressorException: The data buffer must not be null.");
        }
        for (int i = 0; i < count; i++) {
            // The table index is the low byte of crc XOR the data byte, and the remaining crc is
            // shifted right by 8.
            crc = (((crc & 0xFFFFFFFFL) >> 8) & 0xFFFFFFFFL) ^ CRC_TABLE[(int) (TypeUtil.toLong(data[offset + i], 6) ^ crc & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL)] & 0xFFFFFFFFL & 0xFFFFFFFFL;
        }
        this.bytesRead += count;
    }

    static {
        // This is the reflected form of the polynomial, matching the low-bit-first shifting below.
        long polynomial = 0xEDB88320L;
        CRC_TABLE = new long[256];
        for (long n = 0; TypeUtil.toLong(n, 10) < 0x100; ++n) {
            long c = n;
            {
                // Eight shift steps per entry, with an XOR of the polynomial whenever the low bit
                // was 1. Entry 1 comes out as 0x77073096.
                for (long k = 8; TypeUtil.toLong(k, 10) > 0; k--) {
                    if ((TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(c), 10) & 1), 10) == 1)) {
                        c = TypeUtil.toLong(TypeUtil.toLong(TypeUtil.toLong(c, 10) >> 1, 10) ^ TypeUtil.toLong(polynomial, 10), 10);
                    } else {
                        c = TypeUtil.toLong(TypeUtil.toLong(c, 10) >> 1, 10);
                    }
                }
            }
            CRC_TABLE[(int) n] = c;
        }
    }

    /**
     * A single table step, with no initial or final inversion applied.
     */
    int crcStep(long crc, byte value) {
        return TypeUtil.toInt((TypeUtil.toLong(CRC_TABLE[(int) TypeUtil.toLong(TypeUtil.toLong(TypeUtil.toLong(crc, 10) ^ TypeUtil.toLong(value, 6), 10) & 0xFF, 10)], 10) ^ TypeUtil.toLong(TypeUtil.toLong(crc, 10) >> 8, 10)), 10);
    }

}

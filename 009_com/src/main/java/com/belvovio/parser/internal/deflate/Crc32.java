/*
 * Keeps a running CRC over byte ranges using a 256-entry table that the static block builds once
 * from the reflected polynomial 0xEDB88320. update folds each byte into crc and adds the byte
 * count to totalLength.
 */
package com.belvovio.parser.internal.deflate;

/// <summary>
///     This class represents the CRC32 calculation.
/// </summary>
class Crc32 {
    private static final long crcPolynomial = 0xedb88320L;

    private static final long[] crcTable = new long[256];

    private long crc; // ulong
    private long totalLength; // long

    static {
        long crcValue;
        for (long i = 0; i < 256; i++) {
            // Entry i is i shifted right eight times, with the polynomial XORed in whenever the
            // bit shifted out is 1.
            crcValue = i;
            for (long j = 8; j > 0; j--) {
                if ((crcValue & 1) == 1) {
                    crcValue = (crcValue >> 1) ^ crcPolynomial;
                } else {
                    crcValue >>= 1;
                }
            }
            crcTable[(int) i] = crcValue;
        }
    }

    public void update(byte[] data, int index, int length) {
        if (data == null) {
            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.ArgumentException2("CompressorException: The data buffer must not be null.");
        }

        for (int i = 0; i < length; i++) {
            // The low byte of crc XOR the data byte picks the table entry, and crc moves right 8
            // bits; the & 255 stops negative bytes from sign-extending.
            crc = crc >> 8 ^ crcTable[(int) (data[index + i] & 255 ^ (crc & 0xFFL))];
        }

        totalLength += length;
    }
}

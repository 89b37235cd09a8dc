/*
 * Accumulates a reflected CRC-32 over successive byte ranges using a 256-entry lookup table built
 * once from polynomial 0xEDB88320, and counts the bytes fed in.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * CRC-32
 */
class Crc32 {
    private static final long[] crcTable = new long[256];

    private long crc;

    static {
        final long poly = 0xedb88320L;
        // Each entry is the byte value shifted right eight times, XORing in the polynomial
        // whenever the bit shifted out is 1.
        for (long n = 0; TypeCast.toUInt32(n,10) < 256; n++) {
            long c = n;
            for (long k = 8; TypeCast.toUInt32(k,10) > 0; k--) {
                if (TypeCast.toUInt32(Long.valueOf(TypeCast.toUInt32(Long.valueOf(c),10) &  1L),10) == 1L) {
                    c = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(c,10) >> 1,10) ^  TypeCast.toUInt32(poly,10),10);
                } else {
                    c = TypeCast.toUInt32(TypeCast.toUInt32(c,10) >> 1,10);
                }
            }

            crcTable[(int) n] = c;
        }
    }

    private long count;

    public void update(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentException("CompressorException: The data buffer must not be null.");
        }

        for (int i = 0; i < count; i++) {
            // Indexes the table by the input byte XOR the low byte of the running CRC, then XORs
            // the entry into the CRC shifted right by eight.
            this.crc = this.crc >> 8 ^ crcTable[(int)(buffer[offset + i] & 0xff ^ this.crc & 0xffL)];
        }

        this.count += (long) count;
    }
}

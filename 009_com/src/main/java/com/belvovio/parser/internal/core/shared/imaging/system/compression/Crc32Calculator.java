/*
 * Computes the standard reflected CRC-32 (polynomial 0xEDB88320) with a 256-entry table built once
 * when the class loads. An instance keeps a running register, started at 0xFFFFFFFF and folded by
 * update, plus a byte count, and getValue returns the register's complement. computeCrcAndCopy
 * drives an instance over a stream and can copy each chunk onward, while computeCrcOfBytes runs
 * the same table over an array without an instance.
 */
package com.belvovio.parser.internal.core.shared.imaging.system.compression;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.CodecException;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.io2.Stream;

public class Crc32Calculator {
    private static final long[] CRC_TABLE;
    private long crc = 0xFFFFFFFFL;
    private long bytesProcessed;

    static {
        // The int literal is negative and sign-extends into the long; the 0xFFFFFFFFL masks below
        // keep only its low 32 bits.
        long poly = 0xEDB88320;
        CRC_TABLE = new long[256];
        // Each entry is its index shifted right eight times, with the polynomial XORed in whenever
        // the bit shifted out is 1.
        for (long i = 0; (((i) & 0xFFFFFFFFL) < 256); i++) {
            long temp = i;
            for (long j = 8; (((j) & 0xFFFFFFFFL) > 0); j--) {
                if ((((((((temp) & 0xFFFFFFFFL) & (1)) & 0xFFFFFFFFL)) == 1))) {
                    temp = ((((((((temp) & 0xFFFFFFFFL) >> 1) & 0xFFFFFFFFL)) ^ ((poly) & 0xFFFFFFFFL)) & 0xFFFFFFFFL));
                } else {
                    temp = (((((temp) & 0xFFFFFFFFL) >> 1) & 0xFFFFFFFFL));
                }
            }
            CRC_TABLE[(int) i] = temp;
        }
    }

    public int getValue() {
        return (int)((((~this.crc) & 0xFFFFFFFFL)));
    }

    public long getBytesProcessed() {
        return this.bytesProcessed;
    }

    public static int computeCrc(Stream stream, int size) {
        return computeCrcAndCopy(stream, null, size);
    }

    public static int computeCrcAndCopy(Stream source, Stream destination, int size) {
        if (source == null) {
            throw new CodecException("The input stream must not be null.");
        }

        Crc32Calculator crcComputer = new Crc32Calculator();
        byte[] buffer = new byte[8 * 1024];
        int bytesRequest = buffer.length;

        // A negative size means no limit; otherwise each request shrinks to the bytes still owed,
        // so size 10000 asks for 8192, then 1808, then 0.
        if (size >= 0) {
            bytesRequest = MathHelper.min(bytesRequest, size);
        }

        crcComputer.bytesProcessed = 0;

        int bytesReaded = source.read(buffer, 0, bytesRequest);
        if (destination != null) {
            destination.write(buffer, 0, bytesReaded);
        }
        if (size >= 0) {
            size -= bytesReaded;
        }
        crcComputer.bytesProcessed += bytesReaded;

        // A chunk is folded into the CRC only on the pass after the read that returned it, so the
        // read before the loop is counted on the first pass.
        while (bytesReaded > 0) {
            crcComputer.update(buffer, 0, bytesReaded);

            if (size >= 0) {
                bytesRequest = MathHelper.min(bytesRequest, size);
            }
            bytesReaded = source.read(buffer, 0, bytesRequest);
            if (destination != null) {
                destination.write(buffer, 0, bytesReaded);
            }
            if (size >= 0) {
                size -= bytesReaded;
            }
            crcComputer.bytesProcessed += bytesReaded;
        }

        return (int)((((~crcComputer.crc) & 0xFFFFFFFFL)));
    }


    public static int computeCrcOfBytes(byte[] data, int dataLen) {
        long crc = 0xFFFFFFFFL;
        for (int i = 0; i < dataLen; i++) {
            // Table step: XOR the byte with the register's low eight bits to pick an entry, then
            // XOR that entry with the register shifted right by 8.
            crc = (crc >> 8) ^ CRC_TABLE[(int)((data[i] & 0xFFL) ^ (crc & 0xFFL))];
        }

        return (int)(~crc);
    }

    public void update(byte[] data, int offset, int len) {
        if (data == null) {
            throw new CodecException("The data buffer must not be null.");
        }

        long crcLocal = this.crc;
        for (int i = 0; i < len; i++) {
            crcLocal = (((((crcLocal) & 0xFFFFFFFFL) >> 8) & 0xFFFFFFFFL)) ^ ((((((((CRC_TABLE[((int)((((((((data[offset + i]) & 0xFF)) & 0xFFFFFFFFL)) ^ ((((((((crcLocal) & 0xFFFFFFFFL))) & 0xFF)) & 0xFFFFFFFFL)) & 0xFF)) & 0xFFFFFFFFL))]) & 0xFFFFFFFFL)) & 0xFFFFFFFFL))) & 0xFFFFFFFFL));
        }
        this.crc = crcLocal;

        this.bytesProcessed += len;
    }
}

package com.aspose.email.internal.zlibcore;

import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.system.exceptions.EndOfStreamException;

/**
 * Bits reader.
 */
public class BitReader {
    /**
     * Entry k masks the low k+1 bits, so dc bits are taken with bitMasks[dc - 1].
     */
    private static final byte[] bitMasks = new byte[]{1, 3, 7, 15, 31, 63, 127, (byte) 0xff};

    private final StreamContainer source;
    private int bitBuffer;
    private int bitCount;

    /**
     * Creates bit reader instance.
     * @param source Source stream.
     */
    public BitReader(StreamContainer source) {
        this.source = source;
        // A value of -1 means no byte is buffered; the next readBits loads one.
        bitCount = -1;
    }

    /**
     * Reads bytes directly from the stream without bit buffering.
     * @param buffer Destination buffer.
     * @param offset Offset in destination buffer where read bytes will be written.
     * @param length Count of bytes to read.
     * @return Number of actually read bytes.
     */
    public final int readBytes(byte[] buffer, int offset, int length) {
        // Any partly used byte is dropped first, so byte reads always start on a byte boundary.
        reset();
        return source.readRange(buffer, offset, length);
    }

    /**
     * Reads several following bits from the stream.
     * @param n Count of bits to read.
     * @return Read bits as a 32-bit integer.
     */
    public final int readBits(int n) {
        int a = 0;
        int b = 0;

        while (n > 0) {
            // A new byte is loaded when none is buffered or all 8 bits have been used.
            if (bitCount < 0 || 8 <= bitCount) {
                bitBuffer = source.readByte();
                bitCount = 0;
                if (bitBuffer == -1) {
                    throw new EndOfStreamException();
                }
            }

            // Bits are taken least significant first, up to the rest of the current byte. For
            // example, readBits(3) followed by readBits(7) takes 5 bits from the current byte and
            // 2 from the next.
            int dc = (bitCount + n - 8 > 0) ? (8 - bitCount) : n;
            a |= (bitBuffer & (bitMasks[dc - 1] & 0xFF)) << b;
            b += dc;
            bitCount += dc;
            // Once bitCount reaches 8 the buffer is left as is and refilled on the next pass.
            if (bitCount < 8) {
                bitBuffer >>= dc;
            }
            n -= dc;
        }

        return a;
    }

    /**
     * Drops all buffered bits.
     */
    public final void reset() {
        bitCount = -1;
    }
}

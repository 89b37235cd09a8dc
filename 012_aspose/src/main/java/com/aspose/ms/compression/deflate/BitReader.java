package com.aspose.ms.compression.deflate;

import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.slides.runtime.lang.io.EndOfStreamException;
import com.aspose.slides.runtime.util.TypeUtil;

/**
 * Reads bits and bytes from an underlying stream.
 */
public class BitReader {
    /**
     * MASKS[n - 1] keeps the low n bits of a byte, and the last entry keeps all eight.
     */
    private static final byte[] MASKS = new byte[]{1, 3, 7, 15, 31, 63, 127, -1};
    private final OffsetStream input;
    private int bitBuffer;
    private int bitCount;

    /**
     * Creates a new instance of the BitReader class.
     *
     * @param stream The stream to read from.
     */
    public BitReader(OffsetStream stream) {
        this.input = stream;
        // A bitCount of -1 means no byte is buffered, so the next readBits call fetches a fresh
        // byte.
        this.bitCount = -1;
    }

    public int read(byte[] buffer, int offset, int len) {
        // Drops any partly used byte so that byte reads and later bit reads begin on a byte
        // boundary.
        reset();
        return this.input.readInto(buffer, offset, len);
    }

    /**
     * Reads some bits from the stream.
     *
     * @param count The amount of bits to read.
     * @return The value.
     */
    public int readBits(int count) {
        int val = 0;
        int i = 0;
        while (count > 0) {
            if (this.bitCount < 0 || 8 <= this.bitCount) {
                byte[] one = new byte[1];
                this.bitBuffer = this.input.readInto(one, 0, 1) > 0 ? one[0] & 0xFF : -1;
                this.bitCount = 0;
                // throw if reached the end of the stream.
                if (this.bitBuffer == -1) {
                    throw new EndOfStreamException();
                }
            }
            // Bits are taken low bit first. For example, with bitCount 5 and count 6, three bits
            // come from this byte and three from the next.
            int numBits = this.bitCount + count - 8 > 0 ? 8 - this.bitCount : count;
            // Shifting by i puts later bits above the ones already collected.
            val |= (this.bitBuffer & TypeUtil.toInt(MASKS[numBits - 1], 6)) << i;
            i = i + numBits;
            this.bitCount += numBits;
            count -= numBits;
            // A fully used byte is not shifted, because the next pass replaces it.
            if (this.bitCount < 8) {
                this.bitBuffer >>= numBits;
            }
        }
        return val;
    }

    /**
     * Resets the bit reader.
     */
    public void reset() {
        this.bitCount = -1;
    }
}

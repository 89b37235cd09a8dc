/*
 * Reads values bit by bit from an OffsetStream, taking each byte's bits from the lowest bit up and
 * placing the first bit read in bit 0 of the result. bitBuffer and bitCount hold the partly used
 * byte between calls to readBits. readBytes drops whatever bits remain in that byte, so the next
 * readBits starts on a fresh byte.
 */
package com.belvovio.parser.internal.deflate;

import com.belvovio.parser.internal.buffers.OffsetStream;

public class BitReader {
    private final OffsetStream source;

    public BitReader(OffsetStream source) {
        this.source = source;
        // A bitCount of -1 means no byte is loaded, so the first readBits fetches one.
        this.bitCount = -1;
    }

    /**
     * Holds the unread bits of the current byte, shifted down so the next bit to take is bit 0.
     */
    private int bitBuffer;
    /**
     * Counts the bits already taken from the current byte: 0 to 8, or -1 when no byte is loaded.
     */
    private int bitCount;

    public int readBytes(byte[] buffer, int offset, int size) {
        // Reset bit buffer before reading bytes
        this.resetBitBuffer();
        return this.source.readBlock(buffer, offset, size);
    }

    //------------------------------------------------------------------------------

    public int readBits(int size) {
        int result = 0;
        int bitsRequired = size;
        int bitsOffset = 0;
        int bitsTake = 0;

        while (bitsRequired > 0) {
            // A byte is loaded when none is held or when all 8 bits are used; a readByte result of
            // -1 means end of stream.
            if (this.bitCount < 0 || 8 <= this.bitCount) {
                this.bitBuffer = this.source.readByte();
                this.bitCount = 0;
                if (this.bitBuffer == -1) {
                    throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.IO.EndOfStreamException2();
                }
            }

            // Take only that bits which can be fit in current byte
            if (this.bitCount + bitsRequired - 8 > 0) {
                // If bitCount is 5 and 6 bits are still needed, then 5 + 6 - 8 = 3 > 0, so 3 bits
                // come from this byte and 3 from the next.
                bitsTake = 8 - this.bitCount;
            } else {
                bitsTake = bitsRequired;
            }

            // this.bitBuffer is always <= 255 (8 bits)
            int val = (this.bitBuffer & (bitMasks[bitsTake - 1] & 255)) << bitsOffset;
            result |= val;

            // Advance past the bits taken from the current byte
            bitsOffset += bitsTake;
            this.bitCount += bitsTake;
            // Once the byte is used up it is not shifted, because the next pass reloads bitBuffer.
            if (this.bitCount < 8) {
                this.bitBuffer >>= bitsTake;
            }

            bitsRequired -= bitsTake;
        }

        return result;
    }

    public void resetBitBuffer() {
        this.bitCount = -1;
    }

    private static final byte[] bitMasks = new byte[]{1, 3, 7, 15, 31, 63, 127, -1};
}

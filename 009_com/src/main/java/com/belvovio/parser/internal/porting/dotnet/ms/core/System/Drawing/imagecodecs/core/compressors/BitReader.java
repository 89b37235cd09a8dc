/*
 * Reads values of up to a given number of bits from an OffsetStream, taking each byte's least
 * significant bits first and keeping the unused bits of the current byte between readBits calls. A
 * byte-level read through read drops any partly used byte, so the next readBits starts on a fresh
 * byte.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.exceptions.System.IO.EndOfStreamException;
import com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class BitReader {
    /**
     * Masks keeping the low 1 to 8 bits; entry length-1 keeps length bits.
     */
    private static final byte[] bitMasks = {
            1,
            3,
            7,
            15,
            31,
            63,
            127,
            (byte) 255
    };

    private final OffsetStream stream;
    private int currentByte;
    /**
     * Count of bits already taken from currentByte; -1 or 8 means a new byte must be fetched
     * before more bits can be taken.
     */
    private int bitPosition;

    public BitReader(final OffsetStream stream) {
        this.stream = stream;
        this.bitPosition = -1;
    }

    public int read(final byte[] buffer, final int offset, final int count) {
        this.resetBitPosition();
        return this.stream.read(buffer, offset, count);
    }

    public int readBits(final int size) {
        int value = 0, shift = 0;
        int bits = size;
        while (bits > 0) {
            if (this.bitPosition < 0 || 8 <= this.bitPosition) {
                this.currentByte = this.stream.readByte();
                this.bitPosition = 0;
                if (this.currentByte == -1) {
                    throw new EndOfStreamException();
                }
            }

            // Takes either the rest of the current byte or only the bits still wanted, whichever
            // is fewer; e.g. at position 3 asking 6 bits takes 5 now, and the last bit comes from
            // the next byte, placed above them by shift.
            final int length = this.bitPosition + bits - 8 > 0 ? 8 - this.bitPosition : bits;
            value |= (this.currentByte & TypeCast.toInt32(bitMasks[length - 1],6)) << shift;
            shift += length;
            bits -= length;
            this.bitPosition += length;
            if (this.bitPosition < 8) {
                this.currentByte >>= length;
            }
        }

        return value;
    }

    public void resetBitPosition() {
        this.bitPosition = -1;
    }
}

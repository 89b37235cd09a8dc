/*
 * Wraps an EndianReader with CFF-style reads: unsigned bytes, 16-bit counts and packed offsets.
 * readIndex builds a CffIndex, which pulls its own fields back through these methods.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.io.EndianReader;

class FontDataReader {
    private final EndianReader input;

    FontDataReader(EndianReader input) {
        this.input = input;
    }

    short readCard8() {
        return (short)(this.input.readByte() & 0xFF);
    }

    int readInt() {
        return input.readUInt16();
    }

    short readOffSize() {
        return (short)(input.readByte() & 0xFF);
    }

    /**
     * Reads all count offsets in one block of offSize × count bytes.
     */
    int[] readOffsets(short offSize, int count) {
        int[] offsets = new int[count];
        byte[] bytes = input.readBytes(offSize * count);
        int offset;
        int offsetIndex;

        // Each offset is offSize bytes, most significant first. For example, bytes 0x01 and 0x2C
        // with offSize 2 give 300.
        for (int i = offset = 0; i < count; i++, offset += offSize)
        {
            for (int j = offsetIndex = 0; j < offSize; j++, offsetIndex++)
            {
                offsets[i] |= bytes[offset + offsetIndex] & 0xff;
                // The shift runs after every byte but the last, so the final byte lands in the low
                // 8 bits.
                if (offSize - j - 1 > 0)
                {
                    offsets[i] <<= 8;
                }
            }
        }

        return offsets;
    }

    EndianReader getInput() {
        return input;
    }

    CffIndex readIndex() {
        return new CffIndex(this);
    }
}

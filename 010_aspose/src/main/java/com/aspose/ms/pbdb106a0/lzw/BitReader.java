package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.SubStream;
import com.aspose.slides.runtime.convert.io.EndOfStreamException;

/**
 * Reads values bit by bit from a SubStream, taking the least significant bits of each byte first.
 */
class BitReader
{
    /**
     * The last entry is stored as a signed byte, so the mask is widened back with & 0xff.
     */
    private static final byte[] bitMasks = { 0b1, 0b11, 0b111, 0b1111, 0b11111, 0b111111, 0b1111111, (byte) 0b11111111 };

    private final SubStream source;

    private int bitPos;
    private int currentByte;

    public BitReader(SubStream source)
    {
        this.source = source;
        // A bitPos of -1 means no byte is loaded yet, so the first readBits call fetches one.
        this.bitPos = -1;
    }

    /**
     * Reads straight from the source and ignores any unread bits held in currentByte.
     */
    public int readByte()
    {
        return source.readByte3();
    }

    public int readBytes(byte[] buffer, int count, int offset)
    {
        return source.readRaw(buffer, count, offset);
    }

    /**
     * Drops the rest of the current byte, so the next readBits starts on a fresh byte.
     */
    public void reset()
    {
        bitPos = -1;
    }

    /**
     * Bits from later bytes land above earlier ones. Example: with byte 0xB5 loaded, readBits(3)
     * returns 5 and a following readBits(5) returns 22. A count of 0 reads nothing and returns 0.
     * Hitting end of stream throws EndOfStreamException.
     */
    public int readBits(int count)
    {
        int result = 0;
        for (int i = 0; count > 0; )
        {

            // Move forward to next byte before reading in any more bits
            if (bitPos < 0 || bitPos >= 8)
            {
                currentByte = source.readByte3();
                bitPos = 0;

                if (currentByte == -1)
                {
                    throw new EndOfStreamException();
                }
            }

            int bitsToRead = count;

            // Read no further than the end of the current byte
            if ((bitPos + count) - 8 > 0)
            {
                bitsToRead = 8 - bitPos;
            }

            // Work out how to mask to a number of bits
            int maskVal = bitMasks[bitsToRead - 1] & 0xff;

            // Grab out bits, convert to LSB and add to result
            result |= ((currentByte & maskVal) << i);
            i += bitsToRead;
            bitPos += bitsToRead;
            count -= bitsToRead;

            if (bitPos < 8)
            {
                currentByte >>= bitsToRead;
            }
        }
        return result;
    }
}

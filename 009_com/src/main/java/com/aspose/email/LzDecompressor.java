/*
 * Decodes a bit-packed LZ stream from inputBuffer into outputBuffer, starting at outputCursor and
 * returning the cursor after the last byte written. The input is read bit by bit: inputIndex is
 * the current byte and shift the next unread bit in it. Each token starts with a flag bit that
 * chooses a literal byte or a back-reference into the output. Null buffers throw e; bad headers,
 * truncated input, bad offsets and output overruns throw F. Positions and sizes are compared as
 * unsigned 32-bit values through & 0xFFFFFFFFL.
 */
package com.aspose.email;

import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.e;

class LzDecompressor
{
    /**
     * Decoding stops when inputIndex reaches inputSize or when a match length of 0x102 or more is
     * read, which acts as the end marker.
     */
    public static long decompress(byte[] inputBuffer, long inputSize, byte[] outputBuffer, long outputSize, long outputCursor)
    {
        long inputIndex = 0L;

        if (outputBuffer == null)
        {
            throw new e();
        }
        if (inputBuffer == null)
        {
            throw new e();
        }

        // the low three bits of the first byte must be greater than 3
        if ((inputBuffer[(int)inputIndex] & 0xFF & 0x7) <= 3)
        {
            throw new F();
        }

        // Bits 0 to 2 of the first byte are the checked header, so reading starts at bit 3 of byte
        // 0.
        byte shift = 3;
        while ((inputIndex & 0xFFFFFFFFL) < (inputSize & 0xFFFFFFFFL))
        {
            if ((inputIndex & 0xFFFFFFFFL) >= (inputSize & 0xFFFFFFFFL))
            {
                throw new F();
            }
            // literal / match flag
            byte moreData = (byte)(((inputBuffer[(int)inputIndex] & 0xFF) >> shift) & 1);
            // Every single-bit read advances shift and moves to the next byte once all 8 bits are
            // used.
            shift++;
            if (shift >= 8)
            {
                shift = 0;
                inputIndex++;
            }

            // literal: copy one byte
            if (moreData == 0)
            {
                if ((((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL) >= (inputSize & 0xFFFFFFFFL))
                {
                    throw new F();
                }
                // A literal is the 8 bits starting at bit shift, taken from a little-endian 16-bit
                // window of this byte and the next: with shift 3 it is bits 3 to 7 here and bits 0
                // to 2 of the next. A whole byte is consumed, so only inputIndex moves.
                int value = ((((inputBuffer[(int)(((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL)] & 0xFF) << 8)
                        | (inputBuffer[(int)inputIndex] & 0xFF)) >> shift) & 0xFFFF;
                inputIndex++;

                if ((outputCursor & 0xFFFFFFFFL) >= (outputSize & 0xFFFFFFFFL))
                {
                    throw new F();
                }
                outputBuffer[(int)outputCursor] = (byte)(value & 0xFF);
                outputCursor++;
            }
            else
            {
                if ((inputIndex & 0xFFFFFFFFL) >= (inputSize & 0xFFFFFFFFL))
                {
                    throw new F();
                }
                // length flag
                moreData = (byte)(((inputBuffer[(int)inputIndex] & 0xFF) >> shift) & 1);
                shift++;
                if (shift >= 8)
                {
                    shift = 0;
                    inputIndex++;
                }
                // A set length flag leaves size 0, which becomes the shortest match of 2 below.
                int offset2 = 0;
                int size = 0;

                if (moreData == 0)
                {
                    if ((((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL) >= (inputSize & 0xFFFFFFFFL))
                    {
                        throw new F();
                    }
                    // The next 8 bits of the variable-length code are read, and 0x100 is ORed in
                    // so the trailing-zero scan always stops.
                    int bits = (((((inputBuffer[(int)(((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL)] & 0xFF) << 8)
                            | (inputBuffer[(int)inputIndex] & 0xFF)) >> shift) & 0xFF) | 0x100;

                    // the number of trailing zero bits gives the bit count of the length
                    byte bitCount = 1;
                    // For example, low bits ...100 give bitCount 3; the 0x100 guard bounds
                    // bitCount at 9.
                    for (int probe = bits | 0x100; (probe & 1) == 0; probe = probe >> 1)
                    {
                        bitCount++;
                    }

                    // valueShift skips the bitCount prefix bits (the zeros and the ending one) and
                    // wraps into the next byte past bit 7.
                    byte valueShift = (byte)(shift + bitCount);
                    if (valueShift >= 8)
                    {
                        valueShift = (byte)(valueShift & 0x7);
                        inputIndex++;
                    }

                    if ((inputIndex & 0xFFFFFFFFL) >= (inputSize & 0xFFFFFFFFL))
                    {
                        throw new F();
                    }
                    int value = ((inputBuffer[(int)inputIndex] & 0xFF) >> valueShift) & 0xFFFF;
                    shift = (byte)(valueShift + bitCount);
                    // the value may straddle a byte boundary
                    if (shift >= 8 && (((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL) < (inputSize & 0xFFFFFFFFL))
                    {
                        // 8 + bitCount - shift equals 8 - valueShift, the number of bits already
                        // taken from the current byte, so the next byte's bits land just above
                        // them.
                        value = (value | (((inputBuffer[(int)(((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL)] & 0xFF)
                                << (8 + bitCount - shift)) & 0xFFFF)) & 0xFFFF;
                        shift = (byte)(shift & 0x7);
                        inputIndex++;
                    }
                    int mask = ((1 << bitCount) - 1) & 0xFFFF;
                    // size is 2^bitCount - 1 plus the low bitCount value bits, so each bitCount
                    // has its own range: bitCount 1 gives 1 to 2 and bitCount 3 gives 7 to 14,
                    // which the +2 makes 3 to 4 and 9 to 16.
                    size = (mask + (value & mask)) & 0xFFFF;
                }

                size = (size + 2) & 0xFFFF;
                // A size of 0x102 or more ends decoding without reading an offset; bitCount 9
                // always gives at least 513, so that prefix is always an end marker.
                if (size >= 0x102)
                {
                    break;
                }

                // longer matches may carry a high offset byte
                if (size > 2)
                {
                    if ((inputIndex & 0xFFFFFFFFL) >= (inputSize & 0xFFFFFFFFL))
                    {
                        throw new F();
                    }
                    moreData = (byte)(((inputBuffer[(int)inputIndex] & 0xFF) >> shift) & 1);
                    shift++;
                    if (shift >= 8)
                    {
                        shift = 0;
                        inputIndex++;
                    }

                    // A clear flag reads a high offset byte with the same variable-length code as
                    // the length; a set flag, or a match of only 2 bytes, leaves it 0.
                    if (moreData == 0)
                    {
                        if ((((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL) >= (inputSize & 0xFFFFFFFFL))
                        {
                            throw new F();
                        }
                        int bits = (((((inputBuffer[(int)(((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL)] & 0xFF) << 8)
                                | (inputBuffer[(int)inputIndex] & 0xFF)) >> shift) & 0xFF) | 0x100;

                        byte bitCount = 1;
                        for (int probe = bits | 0x100; (probe & 1) == 0; probe = probe >> 1)
                        {
                            bitCount++;
                        }

                        byte valueShift = (byte)(shift + bitCount);
                        if (valueShift >= 8)
                        {
                            valueShift = (byte)(valueShift & 0x7);
                            inputIndex++;
                        }

                        if ((inputIndex & 0xFFFFFFFFL) >= (inputSize & 0xFFFFFFFFL))
                        {
                            throw new F();
                        }
                        int value = ((inputBuffer[(int)inputIndex] & 0xFF) >> valueShift) & 0xFFFF;
                        shift = (byte)(valueShift + bitCount);
                        if (shift >= 8 && (((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL) < (inputSize & 0xFFFFFFFFL))
                        {
                            value = (value | (((inputBuffer[(int)(((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL)] & 0xFF)
                                    << (8 + bitCount - shift)) & 0xFFFF)) & 0xFFFF;
                            shift = (byte)(shift & 0x7);
                            inputIndex++;
                        }
                        int mask = ((1 << bitCount) - 1) & 0xFFFF;
                        // For example, bitCount 1 with value bit 1 gives 1 + 1 = 2, placed in the
                        // high byte as 0x200.
                        offset2 = (((mask + (value & mask)) & 0xFFFF) << 8) & 0xFFFF;
                    }
                }

                // low offset byte
                if ((((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL) >= (inputSize & 0xFFFFFFFFL))
                {
                    throw new F();
                }
                // The low offset byte comes from the same 16-bit window as a literal and is ORed
                // under the high byte.
                int offset3 = ((((inputBuffer[(int)(((inputIndex & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL)] & 0xFF) << 8)
                        | (inputBuffer[(int)inputIndex] & 0xFF)) >> shift) & 0xFFFF;
                inputIndex++;
                offset2 = (offset2 | (offset3 & 0xFF)) & 0xFFFF;

                // The offset counts back from the current cursor and may reach any earlier byte
                // down to index 0, including bytes written before the starting cursor; a larger
                // offset throws F.
                if (offset2 > (outputCursor & 0xFFFFFFFFL))
                {
                    throw new F();
                }

                // cursor + size must stay below outputSize before any byte of the match is copied.
                if ((((outputCursor & 0xFFFFFFFFL) + size) & 0xFFFFFFFFL) >= (outputSize & 0xFFFFFFFFL))
                {
                    throw new F();
                }

                // copy the match from the already written output
                while (size > 0)
                {
                    // Copying one byte at a time lets a match overlap its own output: offset 1 and
                    // size 4 right after an 'a' appends "aaaa".
                    outputBuffer[(int)outputCursor] = outputBuffer[(int)(((outputCursor & 0xFFFFFFFFL) - offset2) & 0xFFFFFFFFL)];

                    outputCursor++;
                    size--;
                }
            }
        }
        // The returned cursor is absolute: starting at 10 and writing 5 bytes returns 15.
        return outputCursor;
    }
}

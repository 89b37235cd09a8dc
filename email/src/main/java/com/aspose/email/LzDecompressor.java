/*
 * Bit-level LZ decoder that expands a compressed byte array into an output buffer from a given
 * index and returns the output position reached. Bits are read least significant first through a
 * cursor made of a byte index, inPos, and a bit offset, bitPos. Each token starts with a flag bit
 * that chooses a literal byte or a back-reference. A back-reference has a length that is either 2
 * or prefix-coded, plus an offset whose high part is prefix-coded only for longer matches, and it
 * is copied from earlier output. Decoding stops at the end of input or at a length of 258 or more;
 * failed bound checks against inLength and outLength throw InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class LzDecompressor
{
    /**
     * Decodes input up to inLength into output from outIdx and returns the position after the last
     * byte written, so the byte count is the result minus outIdx. Positions and lengths are
     * compared as unsigned 32-bit values through the 0xFFFFFFFFL masks.
     */
    public static long Decompress(byte[]
                                      input, long inLength, byte[]
                                      output, long outLength, long outIdx)
    {
        long inPos = 0L;
        long outPos = outIdx;
        if (output == null)
        {
            throw new ArgumentNullException();
        }
        if (input == null)
        {
            throw new ArgumentNullException();
        }
        // The header's low three bits must be 4 to 7; values 0 to 3 are rejected before any
        // decoding.
        if ((input[(int) inPos] & 0xFF & 0x07) <= 3)
        {
            throw new InvalidOperationException();
        }
        // the low three bits of the first byte are a header
        byte bitPos = 3;
        while ((inPos & 0xFFFFFFFFL) < (inLength & 0xFFFFFFFFL))
        {
            if ((inPos & 0xFFFFFFFFL) >= (inLength & 0xFFFFFFFFL))
            {
                throw new InvalidOperationException();
            }
            // Each token starts with one flag bit at bitPos: 0 means a literal, 1 means a
            // back-reference.
            byte isMatch = (byte) ((input[(int) inPos] & 0xFF) >> (bitPos & 0xFF) & 0x01);
            bitPos++;
            // Stepping past bit 7 wraps the bit offset to 0 and advances to the next input byte;
            // every single-bit read below does the same.
            if ((bitPos & 0xFF) >= 8)
            {
                bitPos = 0;
                inPos++;
            }
            if ((isMatch & 0xFF) == 0)
            {
                // a single literal byte follows
                if (((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) >= (inLength & 0xFFFFFFFFL))
                {
                    throw new InvalidOperationException();
                }
                // A literal is the 8 bits starting at bitPos, taken from a little-endian 16-bit
                // window over this byte and the next. Example: with bitPos 3, bytes 0xA8 and 0x05
                // form 0x05A8, and shifting right by 3 gives 0xB5. Consuming exactly 8 bits leaves
                // bitPos unchanged, so only inPos advances. The next byte must exist even when
                // bitPos is 0.
                int literal = (((input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF) << 8 & 0xFFFF
                        | input[(int) inPos] & 0xFF) & 0xFFFF) >> (bitPos & 0xFF) & 0xFFFF;
                inPos++;
                if ((outPos & 0xFFFFFFFFL) >= (outLength & 0xFFFFFFFFL))
                {
                    // A literal needs outPos below outLength, so it may fill the last slot.
                    throw new InvalidOperationException();
                }
                output[(int) outPos] = (byte) (literal & 0xFFFF & 0xFF);
                outPos++;
                continue;
            }
            if ((inPos & 0xFFFFFFFFL) >= (inLength & 0xFFFFFFFFL))
            {
                throw new InvalidOperationException();
            }
            // Second bit: 1 gives a 2-byte match with no length code, and 0 means a prefix-coded
            // extra length follows.
            byte lengthFlag = (byte) ((input[(int) inPos] & 0xFF) >> (bitPos & 0xFF) & 0x01);
            bitPos++;
            if ((bitPos & 0xFF) >= 8)
            {
                bitPos = 0;
                inPos++;
            }
            int offsetHigh = 0;
            int extraLength = 0;
            if ((lengthFlag & 0xFF) == 0)
            {
                if (((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) >= (inLength & 0xFFFFFFFFL))
                {
                    throw new InvalidOperationException();
                }
                // The next 8 bits are ORed with 0x100, so the trailing-zero count stops at 8 even
                // when all eight bits are zero.
                int code = ((((input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF) << 8 & 0xFFFF
                        | input[(int) inPos] & 0xFF) & 0xFFFF) >> (bitPos & 0xFF) & 0xFF | 0x100) & 0xFFFF;
                // the number of trailing zero bits gives the width of the value that follows
                byte codeBits = 1;
                // codeBits ends as the trailing-zero count plus one, from 1 to 9; for example,
                // bits ending in 100 give codeBits 3.
                for (int rest = (code | 0x100) & 0xFFFF; (rest & 1) == 0; rest = (rest & 0xFFFF) >> 1)
                {
                    codeBits++;
                }
                // The value begins after the zeros and their terminating 1 bit, which is codeBits
                // bits past bitPos; passing bit 7 moves to the next byte.
                byte valuePos = (byte) ((bitPos & 0xFF) + (codeBits & 0xFF));
                if ((valuePos & 0xFF) >= 8)
                {
                    valuePos = (byte) (valuePos & 0xFF & 0x07);
                    inPos++;
                }
                if ((inPos & 0xFFFFFFFFL) >= (inLength & 0xFFFFFFFFL))
                {
                    throw new InvalidOperationException();
                }
                // Value bits come from the current byte first. If they run past bit 7 and another
                // byte exists, the rest is ORed in from the next byte, shifted left by 8 -
                // valuePos, the number of bits already taken.
                int value = (input[(int) inPos] & 0xFF) >> (valuePos & 0xFF) & 0xFFFF;
                bitPos = (byte) ((valuePos & 0xFF) + (codeBits & 0xFF));
                if ((bitPos & 0xFF) >= 8 && ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) < (inLength & 0xFFFFFFFFL))
                {
                    value = (value & 0xFFFF | (input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF)
                            << 8 + (codeBits & 0xFF) - (bitPos & 0xFF) & 0xFFFF) & 0xFFFF;
                    bitPos = (byte) (bitPos & 0xFF & 0x07);
                    inPos++;
                }
                // Only the low codeBits bits are kept, and the range is offset by the mask:
                // extraLength = 2^codeBits - 1 + value. Example: codeBits 2 and value 2 give 3 + 2
                // = 5, a length of 7.
                int mask = (1 << (codeBits & 0xFF)) - 1 & 0xFFFF;
                extraLength = (mask & 0xFFFF) + (value & 0xFFFF & mask) & 0xFFFF;
            }
            // A set length bit yields 2, and a coded length yields at least 3 because the mask is
            // at least 1.
            int length = (extraLength & 0xFFFF) + 2 & 0xFFFF;
            // A length of 258 or more is an end marker and returns the current position. For
            // example, codeBits 8 with value 1 gives 255 + 1 + 2 = 258.
            if ((length & 0xFFFF) >= 258)
            {
                break;
            }
            // Only matches longer than 2 may have a high offset part, so a 2-byte match reaches
            // back at most 255 bytes.
            if ((length & 0xFFFF) > 2)
            {
                if ((inPos & 0xFFFFFFFFL) >= (inLength & 0xFFFFFFFFL))
                {
                    throw new InvalidOperationException();
                }
                // For longer matches, this bit set to 0 means a prefix-coded high part follows; 1
                // leaves the high part at 0.
                byte offsetFlag = (byte) ((input[(int) inPos] & 0xFF) >> (bitPos & 0xFF) & 0x01);
                bitPos++;
                if ((bitPos & 0xFF) >= 8)
                {
                    bitPos = 0;
                    inPos++;
                }
                if ((offsetFlag & 0xFF) == 0)
                {
                    if (((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) >= (inLength & 0xFFFFFFFFL))
                    {
                        throw new InvalidOperationException();
                    }
                    int code = ((((input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF) << 8 & 0xFFFF
                            | input[(int) inPos] & 0xFF) & 0xFFFF) >> (bitPos & 0xFF) & 0xFF | 0x100) & 0xFFFF;
                    byte codeBits = 1;
                    for (int rest = (code | 0x100) & 0xFFFF; (rest & 1) == 0; rest = (rest & 0xFFFF) >> 1)
                    {
                        codeBits++;
                    }
                    byte valuePos = (byte) ((bitPos & 0xFF) + (codeBits & 0xFF));
                    if ((valuePos & 0xFF) >= 8)
                    {
                        valuePos = (byte) (valuePos & 0xFF & 0x07);
                        inPos++;
                    }
                    if ((inPos & 0xFFFFFFFFL) >= (inLength & 0xFFFFFFFFL))
                    {
                        throw new InvalidOperationException();
                    }
                    int value = (input[(int) inPos] & 0xFF) >> (valuePos & 0xFF) & 0xFFFF;
                    bitPos = (byte) ((valuePos & 0xFF) + (codeBits & 0xFF));
                    if ((bitPos & 0xFF) >= 8 && ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) < (inLength & 0xFFFFFFFFL))
                    {
                        value = (value & 0xFFFF | (input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF)
                                << 8 + (codeBits & 0xFF) - (bitPos & 0xFF) & 0xFFFF) & 0xFFFF;
                        bitPos = (byte) (bitPos & 0xFF & 0x07);
                        inPos++;
                    }
                    int mask = (1 << (codeBits & 0xFF)) - 1 & 0xFFFF;
                    // The high part is decoded like the extra length and moved to bits 8 and up;
                    // for example, codeBits 1 and value 0 give 1, which becomes 0x100.
                    offsetHigh = ((mask & 0xFFFF) + (value & 0xFFFF & mask) & 0xFFFF) << 8 & 0xFFFF;
                }
            }
            if (((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) >= (inLength & 0xFFFFFFFFL))
            {
                throw new InvalidOperationException();
            }
            // The low offset byte is read the same way as a literal: 8 bits from bitPos, with
            // bitPos left unchanged.
            int offsetLow = (((input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF) << 8 & 0xFFFF
                    | input[(int) inPos] & 0xFF) & 0xFFFF) >> (bitPos & 0xFF) & 0xFFFF;
            inPos++;
            int offset = (offsetHigh & 0xFFFF | (byte) (offsetLow & 0xFF) & 0xFF) & 0xFFFF;
            // The offset is measured back from outPos, which counts from index 0 rather than
            // outIdx, so a match may reach into bytes that were in output before outIdx.
            if ((offset & 0xFFFF) > (outPos & 0xFFFFFFFFL))
            {
                throw new InvalidOperationException();
            }
            // The match must end strictly below outLength; a match that would end exactly at
            // outLength is rejected.
            if (((outPos & 0xFFFFFFFFL) + (length & 0xFFFF) & 0xFFFFFFFFL) >= (outLength & 0xFFFFFFFFL))
            {
                throw new InvalidOperationException();
            }
            // copy the match from the already decompressed output
            for (; (length & 0xFFFF) > 0; length--)
            {
                // Copying one byte at a time lets an offset shorter than the length repeat recent
                // output: offset 1 with length 4 writes the last byte four more times.
                output[(int) outPos] = output[(int) ((outPos & 0xFFFFFFFFL) - (offset & 0xFFFF) & 0xFFFFFFFFL)];
                outPos++;
            }
        }
        // Reached either when inPos reaches inLength or through the length end marker.
        return outPos;
    }


}

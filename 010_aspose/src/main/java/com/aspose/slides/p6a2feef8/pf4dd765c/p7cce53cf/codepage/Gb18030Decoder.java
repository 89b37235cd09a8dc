/*
 * Decodes GB18030 bytes into UTF-16 chars, one sequence per decodeLoop call. ASCII bytes pass
 * through unchanged. A lead byte 0x81–0xFE followed by a trail byte is looked up in the two-byte
 * table. A lead, digit, lead, digit run becomes a linear index, which is mapped through the
 * four-byte table, shifted by a fixed offset, or split into a surrogate pair. Malformed bytes go
 * to emitWithFallback with their start offset, and a sequence cut off at the buffer end is rewound
 * and passed to handleIncomplete.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.runtime.convert.text.DecoderFallback;
import com.aspose.slides.runtime.i18n.charset.decoding.DecodeBuffer;
import com.aspose.slides.runtime.i18n.charset.decoding.MultiByteDecoder;

class Gb18030Decoder extends MultiByteDecoder
{
    protected Gb18030Decoder(DecoderFallback fallback)
    {
        super(fallback);
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_NeedNonNegNum");
        }
        // Allows three chars beyond one per byte and scales by the fallback's maximum when that
        // exceeds one, so 10 bytes with a fallback maximum of 2 give 26. Working in long lets the
        // check below catch results past Integer.MAX_VALUE instead of wrapping.
        long charCount = (long)byteCount + 3L;
        if (fallback.getMaxCharCount() > 1)
            charCount *= fallback.getMaxCharCount();

        if (charCount > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_GetCharCountOverflow");
        return (int)charCount;
    }

    @Override
    protected void decodeLoop(DecodeBuffer buf)
    {
        // Masking gives the unsigned value 0–255; position now points past this byte, and the
        // fallback offsets below rely on that.
        int first = buf.bytes[buf.position++] & 0xFF;
        if (isSingleByte(first))
        {
            emitSingleByte(buf, first);
        }
        else if (isLeadByte(first))
        {
            if (!buf.hasNext())
            {
                // Rewinds to the lead byte so handleIncomplete sees the whole partial sequence.
                buf.position--;
                handleIncomplete(buf);
                return;
            }

            int second = buf.bytes[buf.position] & 0xFF;
            if (isTrailByte(second))
            {
                buf.position++;
                decodeTwoByte(buf, first, second);
            }
            else if (isDigitByte(second))
            {
                buf.position++;
                if (!buf.hasRemaining(2))
                {
                    // Position is past the second byte here, so subtracting 2 rewinds to the lead
                    // byte.
                    buf.position -= 2;
                    handleIncomplete(buf);
                    return;
                }

                int third = buf.bytes[buf.position] & 0xFF;
                int fourth = buf.bytes[buf.position + 1] & 0xFF;

                if (!isLeadByte(third) || !isDigitByte(fourth))
                {
                    // Steps back onto the second byte so it is parsed again on the next call, and
                    // only the lead byte goes to the fallback; position - 1 is then the lead
                    // byte's offset.
                    buf.position--;
                    emitWithFallback(buf, new byte[]{(byte)first}, buf.position - 1);
                    return;
                }

                buf.position += 2;
                decodeFourByte(buf, first, second, third, fourth);
            }
            else
            {
                // The second byte was not consumed, so it is reparsed as the start of the next
                // sequence.
                emitWithFallback(buf, new byte[]{(byte)first}, buf.position - 1);
            }
        }
        else
        {
            // Reached for 0x80 and 0xFF, which are neither ASCII nor lead bytes.
            emitWithFallback(buf, new byte[]{(byte)first}, buf.position - 1);
        }
    }

    // Helper methods

    private boolean isSingleByte(int b)
    {
        return (b & ~0x7F) == 0;
    }

    private boolean isLeadByte(int b)
    {
        return b >= 0x81 && b <= 0xFE;
    }

    private boolean isTrailByte(int b)
    {
        // 0x7F falls outside both trail ranges.
        return (b >= 0x40 && b <= 0x7E) || (b >= 0x80 && b <= 0xFE);
    }

    private boolean isDigitByte(int b)
    {
        return b >= 0x30 && b <= 0x39;
    }

    private void emitSingleByte(DecodeBuffer buf, int b)
    {
        buf.append((char)b);
    }

    private void decodeTwoByte(DecodeBuffer buf, int b1, int b2)
    {
        int lowbound = 0x40;
        int highbound = 0xFE;

        if (b1 < 0 || b1 > Gb18030DecodeTables.twoByteIndex.length ||
        b2 < lowbound || b2 > highbound)
        {
            emitWithFallback(buf, new byte[]{(byte)b1, (byte)b2}, buf.position - 2);
            return;
        }

        // The index entry's high bits choose a string chunk and its low 4 bits a row of 191 chars
        // (0x40 through 0xFE); for example, an entry of 0x23 reads chunk 2 at 3 * 191 + (b2 -
        // 0x40).
        char ch = Gb18030DecodeTables.twoByteChars[Gb18030DecodeTables.twoByteIndex[b1] >> 4]
                .charAt((Gb18030DecodeTables.twoByteIndex[b1] & 0xF) * (highbound - lowbound + 1) + (b2 - lowbound));
        buf.append(ch);
    }

    private void decodeFourByte(DecodeBuffer buf, int b1, int b2, int b3, int b4)
    {
        // Linear index of the four-byte sequence
        int cp = ((((b1 - 0x81) * 10 + (b2 - 0x30)) * 126 + (b3 - 0x81)) * 10 + (b4 - 0x30));

        // Example: 0x81 0x30 0x81 0x30 gives index 0, and 0x90 0x30 0x81 0x30 gives ((15 * 10 + 0)
        // * 126 + 0) * 10 + 0 = 189000. The table ranges and the offset ranges alternate up to
        // 39417.
        if (cp <= 19042)
        {
            decodeFourByteMapped(buf, b1, b2, b3, b4, cp);
        }
        else if (cp > 19042 && cp <= 33468)
        {
            // Adding 21827 inverts the encoder's ch - 0x5543 step, because 0x5543 equals 21827.
            buf.append((char)(cp + 21827));
        }
        else if (cp >= 33469 && cp <= 33549)
        {
            decodeFourByteMapped(buf, b1, b2, b3, b4, cp);
        }
        else if (cp >= 33549 && cp <= 37800)
        {
            buf.append((char)(cp + 25943));
        }
        else if (cp >= 37801 && cp <= 39417)
        {
            decodeFourByteMapped(buf, b1, b2, b3, b4, cp);
        }
        else if (cp >= 189000 && cp < 1237576)
        {
            if (cp >= 1237576)
            {
                emitWithFallback(buf, new byte[]{(byte)b1, (byte)b2, (byte)b3, (byte)b4}, buf.position - 4);
                return;
            }

            // Subtracting 123464 maps index 189000 to 65536 and the top index 1237575 to 1114111.
            // The next two lines split the result into high and low surrogates, so 65536 gives
            // 55296 and 56320.
            cp -= 123464;
            buf.append((char)(((cp - 65536) / 1024) + 55296));
            buf.append((char)(((cp - 65536) % 1024) + 56320));
        }
        else
        {
            emitWithFallback(buf, new byte[]{(byte)b1, (byte)b2, (byte)b3, (byte)b4}, buf.position - 4);
        }
    }

    private void decodeFourByteMapped(DecodeBuffer buf, int b1, int b2, int b3, int b4, int cp)
    {
        // The index's high byte selects a table row and its low byte the column in a 256-char row;
        // the largest mapped index, 39417, gives hi 153.
        int hi = (cp >> 8) & 0xFF;
        int lo = cp & 0xFF;
        int lowbound = 0x00;
        int highbound = 0xFF;

        if (hi < 0 || hi > Gb18030DecodeTables.fourByteIndex.length || lo < lowbound || lo > highbound)
        {
            emitWithFallback(buf, new byte[]{(byte)b1, (byte)b2, (byte)b3, (byte)b4}, buf.position - 4);
            return;
        }

        char ch = Gb18030DecodeTables.fourByteChars[Gb18030DecodeTables.fourByteIndex[hi] >> 4]
                .charAt((Gb18030DecodeTables.fourByteIndex[hi] & 0xF) * (highbound - lowbound + 1) + (lo - lowbound));
        buf.append(ch);
    }
}

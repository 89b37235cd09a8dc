/*
 * Encodes UTF-16 chars as GB18030 bytes, the inverse of the decoder. ASCII is written as one byte,
 * and a char whose table value has a high byte above 0x80 is written as those two bytes. Other
 * chars, and surrogate pairs after adding 123464 to the code point, become a linear index that
 * writeFourByte splits with radixes 10, 126 and 10. A table value of 0xFFFD sends the char to
 * emitWithFallback.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.runtime.convert.text.EncoderFallback;
import com.aspose.slides.runtime.i18n.charset.encoding.EncodeBuffer;
import com.aspose.slides.runtime.i18n.charset.encoding.MultiByteEncoder;

class Gb18030Encoder extends MultiByteEncoder
{
    protected Gb18030Encoder(EncoderFallback fallback)
    {
        super(fallback);
    }

    @Override
    protected int getMaxByteCount(int charCount)
    {
        // One extra char of room, scaled by the fallback's maximum when above 1, then times 4
        // bytes for the longest sequence; 10 chars with a single-char fallback give 44.
        long byteCount = (long)charCount + 1L;
        if (fallback.getMaxCharCount() > 1)
            byteCount *= fallback.getMaxCharCount();
        byteCount *= 4;
        if (byteCount > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("charCount", "ArgumentOutOfRange_GetByteCountOverflow");
        return (int)byteCount;
    }

    @Override
    protected void writeSurrogatePair(EncodeBuffer buf, char highSurrogate, char lowSurrogate)
    {
        // U+10000 gives index 189000, which writeFourByte turns into 0x90 0x30 0x81 0x30.
        int cp = Character.toCodePoint(highSurrogate, lowSurrogate) + 123464;
        writeFourByte(buf, cp);
    }

    @Override
    protected void encodeChar(EncodeBuffer buf, char ch)
    {
        if (ch >= 0 && ch <= 0x7F)
        {
            writeSingleByte(buf, ch);
        }
        else if (ch > 0x00A4C6 && ch < 0x00E000)
        {
            if (ch >= 0x00A4C7 && ch <= 0xD7FF)
                writeFourByte(buf, ch - 0x005543);
        }
        else
        {
            int b = lookupDoubleByte(ch);
            if (b == 0xFFFD)
            {
                emitWithFallback(buf, ch, buf.position - 1);
                return;
            }

            int b1 = (b & 0xFF00) >> 8;
            int b2 = b & 0xFF;

            // A high byte above 0x80 is a real two-byte code; a lower one means the value is a
            // packed four-byte index.
            if (b1 > 0x80)
            {
                writeTwoByte(buf, b1, b2);
            }
            else
            {
                // Rebuilds the linear index from the packed value, then moves it into the
                // decoder's matching table range: add 33469 for 0xE000–0xF8FF, add 37801 from
                // 0xF900 up, and leave it as is below 0xE000.
                int cp = (b1 - 0x20) * 0x100 + b2;
                if (ch >= 0xE000 && ch < 0xF900)
                    cp += 33469;
                else if (ch >= 0xF900)
                    cp += 37801;

                writeFourByte(buf, cp);
            }
        }
    }

    @Override
    protected void encodeCodePoint(EncodeBuffer buf, int cp)
    {
        if (CharHelper.isSurrogate((char)cp))
            encodeSurrogate(buf, (char)cp);
        else
            encodeChar(buf, (char)cp);
    }

    // helper: write one-byte
    private void writeSingleByte(EncodeBuffer buf, char ch)
    {
        buf.write((byte)ch);
    }

    // helper: write two-byte
    private void writeTwoByte(EncodeBuffer buf, int b1, int b2)
    {
        buf.write((byte)b1);
        buf.write((byte)b2);
    }

    // helper: write four-byte, splitting the linear index into its four bytes
    private void writeFourByte(EncodeBuffer buf, int cp)
    {
        // Example: 189000 gives b4 0x30; 18900 % 126 = 0 gives b3 0x81; 150 % 10 = 0 gives b2
        // 0x30; and 15 + 0x81 gives lead byte 0x90.
        byte b4 = (byte)(cp % 10 + 0x30);
        int rest = cp / 10;
        byte b3 = (byte)(rest % 126 + 0x81);
        rest = rest / 126;
        byte b2 = (byte)(rest % 10 + 0x30);
        buf.write((byte)(rest / 10 + 0x81));
        buf.write(b2);
        buf.write(b3);
        buf.write(b4);
    }

    // helper: lookup double-byte mapping
    private int lookupDoubleByte(char ch)
    {
        short[] pageIndex = Gb18030EncodeTables.pageIndex;
        String[] pageChars = Gb18030EncodeTables.pageChars;
        // The char's high byte picks an entry that, shifted left 8, holds a chunk number above bit
        // 12 and a page start in the low 12 bits. An entry of 0x23 reads chunk 2 at 0x300 plus the
        // low byte, so each chunk holds 16 pages of 256 values.
        int offset = pageIndex[(ch & 0xFF00) >> 8] << 8;
        return pageChars[offset >> 12].charAt((offset & 0xFFF) + (ch & 0xFF));
    }
}

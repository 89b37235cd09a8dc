/*
 * Decodes bytes to chars with `CjkCodeTables.eucCn`. A byte from 0x81 to 0xFE opens a two-byte
 * pair that is looked up in that table, and every other byte maps on its own. The waiting lead
 * byte is kept in `leadByte` and `hasLeadByte` between calls, so a pair split across two
 * `getChars` calls still decodes. Passing flush writes '?' for a lead byte still waiting and then
 * calls `reset`. `getCharCount` runs `getChars` on a scratch array and then puts the saved
 * lead-byte state back.
 */
package com.belvovio.parser.internal.encoding.cjk;

import com.belvovio.parser.internal.encoding.unicode.Decoder;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

class CodePageDecoder extends Decoder
{
    private CjkCodeTables decodeTable = CjkCodeTables.eucCn;
    /**
     * The lead byte held until its trail byte arrives; its value is read only while `hasLeadByte`
     * is true.
     */
    byte leadByte;
    boolean hasLeadByte = false;

    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        return getCharCount(bytes, index, count, false);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush)
    {
        if (bytes == null)
            throw new ArgumentNullException2("bytes");

        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException2("index");

        if (count < 0 || count > bytes.length - index)
            throw new ArgumentOutOfRangeException2("count");

        // Counting decodes into a scratch array and then restores the pending lead byte, so the
        // decoder state is unchanged. One slot more holds the '?' a flushed lead byte gives.
        byte savedLeadByte = leadByte;
        boolean savedHasLeadByte = hasLeadByte;
        // The scratch array has one slot per byte plus one, which is the most `getChars` can
        // write: a pair gives one char for two bytes, and a flushed lead byte gives one '?'.
        int result = getChars(bytes, index, count, new char[count + 1], 0, flush);
        leadByte = savedLeadByte;
        hasLeadByte = savedHasLeadByte;
        return result;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
    {
        if (bytes == null)
            throw new ArgumentNullException2("bytes");

        if (chars == null)
            throw new ArgumentNullException2("chars");

        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException2("byteIndex");

        if (byteCount < 0 || byteIndex + byteCount > bytes.length)
            throw new ArgumentOutOfRangeException2("byteCount");

        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException2("charIndex");

        int start = charIndex;

        while (byteCount-- > 0)
        {
            byte b = bytes[byteIndex++];

            // Masking with 0xFF turns Java's signed byte into 0 to 255, so (byte)0xB0, stored as
            // -80, tests as 176 and becomes a lead byte. 0x80 and 0xFF fall outside the range and
            // decode singly.
            if (hasLeadByte)
            {
                hasLeadByte = false;
                chars[charIndex++] = decodePair(leadByte, b);
            }
            else if ((b & 0x00FF) > 0x80 && (b & 0x00FF) < 0xFF)
            {
                hasLeadByte = true;
                leadByte = b;
            }
            else
            {
                chars[charIndex++] = decodeSingle(b);
            }
        }

        if (flush)
        {
            // A lead byte left at the end of the input can't finish a pair, so it becomes one '?'
            // and is not carried into a later call.
            if (hasLeadByte)
                chars[charIndex++] = '?';

            reset(); // Reset the decoder state.
        }

        return charIndex - start;
    }

    @Override
    public void reset()
    {
        super.reset();
        // Only the flag is cleared; the old `leadByte` value stays but is ignored until a new lead
        // byte sets the flag again.
        hasLeadByte = false;
    }

    /**
     * Bytes below 0x80 map to the same code point, and 0x80 and 0xFF each map to one fixed char.
     * Any other value gives '?'.
     */
    private char decodeSingle(byte b)
    {
        if ((b & 0x00FF) < 0x80)
            return (char)(b & 0x00FF);
        else if ((b & 0x00FF) == 0x80)
            return (char) 0x20AC;
        else if ((b & 0x00FF) == 0xFF)
            return (char)0xF8F5;

        return (char)'?';
    }

    private char decodePair(byte lead, byte trail)
    {
        // Lead and trail form one 16-bit index, lead byte high: lead 0xB0 with trail 0xA1 reads
        // entry 0xB0A1 (45217).
        return (char) decodeTable.bytesToUnicode[((lead & 0x00FF) << 8) | (trail & 0x00FF)];
    }
}

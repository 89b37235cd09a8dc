/*
 * Decodes bytes to chars with `CjkCodeTables.eucJp`. A byte from 0xA1 to 0xFE, or the byte 0x8E,
 * opens a two-byte pair that is looked up in the table, and other bytes map singly. The waiting
 * lead byte persists in `leadByte` and `hasLeadByte` across calls. Flush writes '・' in place of an
 * unfinished pair and resets. `getCharCount` decodes into scratch space and restores that state in
 * a finally block, so the state comes back even when decoding throws.
 */
package com.belvovio.parser.internal.encoding.cjk;

import com.belvovio.parser.internal.encoding.unicode.Decoder;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

class EucJpDecoder extends Decoder
{
    private CjkCodeTables decodeTable = CjkCodeTables.eucJp;
    byte leadByte;
    boolean hasLeadByte = false;

    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        return getCharCount(bytes, index, count, false);
    }

    /**
     * Counting runs the real decode into a scratch array, then restores the pending lead byte so
     * the decoder state is left as it was.
     */
    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush)
    {
        if (bytes == null)
            throw new ArgumentNullException2("bytes");

        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException2("index");

        if (count < 0 || count > bytes.length - index)
            throw new ArgumentOutOfRangeException2("count");

        boolean savedHasLeadByte = hasLeadByte;
        byte savedLeadByte = leadByte;
        try
        {
            // The scratch array holds one char per byte plus the single '・' that a flushed lead
            // byte can add.
            return getChars(bytes, index, count, new char[count + 1], 0, flush);
        }
        finally
        {
            hasLeadByte = savedHasLeadByte;
            leadByte = savedLeadByte;
        }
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

            // A pending lead combines with whatever byte comes next, even an ASCII one, so the
            // pair is always two bytes long.
            if (hasLeadByte)
            {
                chars[charIndex++] = decodePair(leadByte, b);
                hasLeadByte = false;
            }
            else if (((b & 0x00FF) > 0xA0 && (b & 0x00FF) < 0xFF) || (b & 0x00FF) == 0x8E)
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
            // An unfinished pair at the end of the input becomes one '・' rather than being kept
            // for a later call.
            if (hasLeadByte)
                chars[charIndex++] = '・';

            reset(); // Reset the decoder state.
        }

        return charIndex - start;
    }

    @Override
    public void reset()
    {
        super.reset();
        hasLeadByte = false;
    }

    /**
     * Only bytes that are not lead bytes reach here. Values up to 0x80 map to the same code point,
     * 0xA0 and 0xFF map to fixed chars, and the rest, such as 0x85, give one fallback char.
     */
    private char decodeSingle(byte b)
    {
        if ((b & 0x00FF) <= 0x80)
            return (char) (b & 0x00FF);
        else if ((b & 0x00FF) == 0xA0)
            return (char) 0xF8F0;
        else if ((b & 0x00FF) == 0xFF)
            return (char) 0xF8F3;

        return (char) 0x30FB;
    }

    private char decodePair(byte lead, byte trail)
    {
        // The lead byte is the high half of the index: lead 0xA4 with trail 0xA2 reads entry
        // 0xA4A2.
        return (char) decodeTable.bytesToUnicode[((lead & 0x00FF) << 8) | (trail & 0x00FF)];
    }
}

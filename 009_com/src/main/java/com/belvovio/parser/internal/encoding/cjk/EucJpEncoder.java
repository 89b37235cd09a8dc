/*
 * Encodes chars to bytes with `CjkCodeTables.eucJp`, which holds two bytes for every char; a zero
 * first byte means only the second byte is emitted. No state of its own survives between calls, so
 * flush just calls `reset`. `getByteCount` measures by encoding into a scratch array of two bytes
 * per char plus two.
 */
package com.belvovio.parser.internal.encoding.cjk;

import com.belvovio.parser.internal.encoding.unicode.Decoder2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

class EucJpEncoder extends Decoder2
{
    private CjkCodeTables encodeTable = CjkCodeTables.eucJp;

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush)
    {
        return getBytes(chars, index, count, new byte[count * 2 + 2], 0, flush);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
    {
        if (chars == null)
            throw new ArgumentNullException2("chars");

        if (bytes == null)
            throw new ArgumentNullException2("bytes");

        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException2("charIndex");

        if (charCount < 0 || charCount > chars.length - charIndex)
            throw new ArgumentOutOfRangeException2("charCount");

        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException2("byteIndex");

        int end = charIndex + charCount;
        int start = byteIndex;

        // Each char appends one or two bytes from `byteIndex`, so the destination needs room for
        // up to two bytes per char.
        for (int i = charIndex; i < end; i++, charCount--)
        {
            byte[] kanaBytes = encodeChar(chars[i]);

            for (byte b : kanaBytes)
                bytes[byteIndex++] = b;
        }

        if (flush)
            reset(); // Reset the encoder state.

        return byteIndex - start;
    }

    private byte[] encodeChar(char ch)
    {
        // Entries ch*2 and ch*2+1 hold the char's two bytes: char 0x3042 reads entries 0x6084 and
        // 0x6085.
        byte lead = encodeTable.unicodeToBytes[(int) ch * 2];
        byte trail = encodeTable.unicodeToBytes[(int) ch * 2 + 1];
        return lead != 0x00 ? new byte[] {lead, trail} : new byte[] {trail};
    }
}

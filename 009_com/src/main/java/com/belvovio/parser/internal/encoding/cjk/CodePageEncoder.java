/*
 * Encodes chars to bytes with `CjkCodeTables.eucCn`, which stores two bytes for every char; a zero
 * first byte means only the second byte is written. The encoder keeps no state of its own, so
 * flush only calls `reset`. `getByteCount` counts by encoding into a scratch array of two bytes
 * per char plus two.
 */
package com.belvovio.parser.internal.encoding.cjk;

import com.belvovio.parser.internal.encoding.unicode.Decoder2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

class CodePageEncoder extends Decoder2
{
    private CjkCodeTables encodeTable = CjkCodeTables.eucCn;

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

        // Each char writes one or two bytes from `byteIndex` on, so the destination needs up to
        // two bytes per char; `GbEucEncoding` sizes its buffer that way.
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
        // Each char owns the table entries at ch*2 and ch*2+1: char 0x4E00 reads entries 0x9C00
        // and 0x9C01, and 'A' (0x41) reads 130 and 131.
        byte lead = encodeTable.unicodeToBytes[(int) ch * 2];
        byte trail = encodeTable.unicodeToBytes[(int) ch * 2 + 1];
        return lead != 0x00 ? new byte[] {lead, trail} : new byte[] {trail};
    }
}

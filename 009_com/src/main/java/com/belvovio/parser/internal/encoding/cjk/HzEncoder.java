/*
 * Encodes chars with `CjkCodeTables.hz`. Chars with two-byte codes are wrapped in "~{" and "~}"
 * blocks, while one-byte codes are written bare after closing any open block. `inSequence` records
 * an open block across calls, so consecutive calls continue the same block. Flush appends "~}" if
 * a block is still open and then resets. For example, 'A', one two-byte char and 'B' encode as 1 +
 * 2 + 2 + 2 + 1 = 8 bytes.
 */
package com.belvovio.parser.internal.encoding.cjk;

import com.belvovio.parser.internal.encoding.unicode.Decoder2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

class HzEncoder extends Decoder2
{
    private CjkCodeTables encodeTable = CjkCodeTables.hz;
    /**
     * True after "~{" has been written and before the matching "~}"; it persists between
     * `getBytes` calls.
     */
    private boolean inSequence = false;

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush)
    {
        boolean savedInSequence = inSequence;
        // Each char adds at most four bytes ("~{" or "~}" plus a two-byte code), and flush adds
        // two more. So count*4+6 leaves room: 3 chars get 18 bytes. `inSequence` is put back so
        // the real encode starts from the same state.
        int byteCount = getBytes(chars, index, count, new byte[count * 4 + 6], 0, flush);
        inSequence = savedInSequence;
        return byteCount;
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

        for (int i = charIndex; i < end; i++, charCount--)
        {
            char ch = chars[i];
            byte[] gbbytes = encodeChar(ch);

            if (gbbytes.length == 2)
            {
                // A '~' whose table entry has two bytes is written outside any block, so an open
                // block is closed first.
                if (ch == '~')
                {
                    if (inSequence)
                    {
                        bytes[byteIndex++] = 0x7E; // '~'
                        bytes[byteIndex++] = 0x7D; // '}'
                        inSequence = false;
                    }

                    for (byte b : gbbytes)
                        bytes[byteIndex++] = b;
                }
                else
                {
                    // Consecutive two-byte chars share one block; only the first of them writes
                    // "~{".
                    if (!inSequence)
                    {
                        bytes[byteIndex++] = 0x7E; // '~'
                        bytes[byteIndex++] = 0x7B; // '{'
                        inSequence = true;
                    }

                    for (byte b : gbbytes)
                        bytes[byteIndex++] = b;
                }
            }
            else
            {
                // A one-byte code can't sit inside a block, so any open block is closed before the
                // byte is written.
                if (inSequence)
                {
                    bytes[byteIndex++] = 0x7E; // '~'
                    bytes[byteIndex++] = 0x7D; // '}'
                    inSequence = false;
                }

                for (byte b : gbbytes)
                    bytes[byteIndex++] = b;
            }
        }

        if (flush)
        {
            // Closing here keeps a finished output from ending inside a block; the two bytes are
            // included in the returned count.
            if (inSequence)
            {
                bytes[byteIndex++] = 0x7E; // '~'
                bytes[byteIndex++] = 0x7D; // '}'
            }

            reset(); // Reset the encoder state.
        }

        return byteIndex - start;
    }

    @Override
    public void reset()
    {
        super.reset();
        inSequence = false;
    }

    private byte[] encodeChar(char ch)
    {
        // Entries ch*2 and ch*2+1 give the char's bytes, and a zero lead entry means the char
        // takes one byte.
        byte lead = encodeTable.unicodeToBytes[(int) ch * 2];
        byte trail = encodeTable.unicodeToBytes[(int) ch * 2 + 1];
        return lead != 0x00 ? new byte[] {lead, trail} : new byte[] {trail};
    }
}

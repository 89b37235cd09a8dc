/*
 * Decodes 7-bit text in which "~{" opens a block of two-byte codes, looked up in
 * `CjkCodeTables.hz`, and "~}" closes it. Outside a block, bytes map singly and '~' starts an
 * escape. State kept between calls is the block flag `hasLeadByte` and at most one held byte in
 * `pendingBytes`, with a '?' placeholder in `pendingChars`. Each byte either completes the held
 * byte, becomes the held byte, or is emitted at once. `getCharCount` decodes into scratch and
 * restores all five state fields.
 */
package com.belvovio.parser.internal.encoding.cjk;

import com.belvovio.parser.internal.encoding.unicode.Decoder;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

class HzDecoder extends Decoder
{
    private CjkCodeTables decodeTable = CjkCodeTables.hz;
    /**
     * True between "~{" and "~}": it marks an open block, not a held byte, and clearing the held
     * byte leaves it set.
     */
    private boolean hasLeadByte = false;
    /**
     * Only index 0 is ever written, because a byte is held only when none is pending; the second
     * slot stays zero.
     */
    private byte[] pendingBytes = new byte[2];
    /**
     * Holds the '?' that flush writes when a held byte never gets its partner.
     */
    private char[] pendingChars = new char[2];
    private int pendingByteCount = 0;
    private int pendingCharCount = 0;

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

        // Counting decodes into a scratch array, then puts back the pending byte and block flag so
        // the following decode starts from the same state.
        boolean savedHasLeadByte = hasLeadByte;
        byte[] savedPendingBytes = pendingBytes.clone();
        char[] savedPendingChars = pendingChars.clone();
        int savedPendingByteCount = pendingByteCount;
        int savedPendingCharCount = pendingCharCount;
        // The scratch array has two slots beyond the byte count. Outside a block, "~" plus an
        // ordinary byte emits two chars for two bytes, and flush can add one more.
        int result = getChars(bytes, index, count, new char[count + 2], 0, flush);
        hasLeadByte = savedHasLeadByte;
        pendingBytes = savedPendingBytes;
        pendingChars = savedPendingChars;
        pendingByteCount = savedPendingByteCount;
        pendingCharCount = savedPendingCharCount;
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

            // A byte is pending: either a '~' escape or the first byte of a GB pair.
            if (pendingByteCount == 1)
            {
                // Inside a block the held byte is a lead byte, so this byte completes it, unless
                // the held byte is '~' and this one is an escape.
                if (hasLeadByte)
                {
                    if (pendingBytes[0] == 0x7E)
                    {
                        // A held '~' followed by '}' ends the block and emits nothing. '{' or
                        // newline (0x0A) drop both bytes. Any other trail decodes as a pair with
                        // lead 0x7E, so '~' then 0x21 reads entry 0x7E21.
                        if (b == 0x7D)
                        {
                            hasLeadByte = false;
                        }
                        else if (b != 0x7B && b != 0x0A)
                        {
                            chars[charIndex++] = decodePair(pendingBytes[0], b);
                        }
                    }
                    else
                    {
                        // An ordinary pair: 0x30 then 0x21 reads entry 0x3021.
                        chars[charIndex++] = decodePair(pendingBytes[0], b);
                    }

                    clearPending();
                }
                else
                {
                    // Outside a block, after '~': newline and '}' drop both bytes, '{' opens a
                    // block, and a second '~' gives one literal '~'. Any other byte gives '~'
                    // followed by that byte decoded singly, so "~A" decodes to two chars.
                    if (b != 0x0A && b != 0x7D)
                    {
                        if (b == 0x7B)
                        {
                            hasLeadByte = true;
                        }
                        else if (b == 0x7E)
                        {
                            chars[charIndex++] = (char)0x7E;
                        }
                        else
                        {
                            chars[charIndex++] = (char)0x7E;
                            chars[charIndex++] = decodeSingle(b);
                        }
                    }

                    clearPending();
                }
            }
            else if (pendingByteCount == 0)
            {
                if (hasLeadByte)
                {
                    // Bytes below 0x20, such as newline, decode singly even inside a block instead
                    // of starting a pair.
                    if ((b & 0x00FF) < 0x20)
                    {
                        chars[charIndex++] = decodeSingle(b);
                    }
                    else
                    {
                        pendingBytes[pendingByteCount++] = b;
                        pendingChars[pendingCharCount++] = '?';
                    }
                }
                else
                {
                    // Outside a block only '~' is held back, since its meaning depends on the next
                    // byte; every other byte is emitted at once.
                    if (b == 0x7E)
                    {
                        pendingBytes[pendingByteCount++] = b;
                        pendingChars[pendingCharCount++] = '?';
                    }
                    else
                    {
                        chars[charIndex++] = decodeSingle(b);
                    }
                }
            }
        }

        if (flush)
        {
            // A held byte with no partner becomes '?'. `reset` then also drops the block flag, so
            // an unclosed block does not carry into the next call.
            if (pendingCharCount > 0)
                chars[charIndex++] = pendingChars[0];

            reset(); // Reset the decoder state.
        }

        return charIndex - start;
    }

    /**
     * Empties the held byte and its placeholder by allocating new arrays; the block flag is left
     * as it is, so a block stays open across many pairs.
     */
    private void clearPending()
    {
        pendingBytes = new byte[2];
        pendingByteCount = 0;
        pendingChars = new char[2];
        pendingCharCount = 0;
    }

    @Override
    public void reset()
    {
        super.reset();
        clearPending();
        hasLeadByte = false;
    }

    /**
     * 0x7E is kept out of the identity range and gives '?'. 0x80 and 0xFF map to fixed chars, and
     * other high bytes give '?'.
     */
    private char decodeSingle(byte b)
    {
        if ((b & 0x00FF) < 0x80 && (b & 0x00FF) != 0x7E)
            return (char)(b & 0x00FF);
        else if ((b & 0x00FF) == 0x80)
            return (char)0x20AC;
        else if ((b & 0x00FF) == 0xFF)
            return (char)0xF8F5;

        return '?';
    }

    private char decodePair(byte lead, byte trail)
    {
        // The lead byte is the high half of the index, as in the pair examples above.
        return (char) decodeTable.bytesToUnicode[((lead & 0x00FF) << 8) | (trail & 0x00FF)];
    }
}

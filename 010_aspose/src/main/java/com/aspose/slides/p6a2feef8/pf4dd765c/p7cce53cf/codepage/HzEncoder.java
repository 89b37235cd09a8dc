/*
 * Encodes chars into HZ-style bytes using CodePageTables.charToBytes, which stores two bytes per
 * char. A char with a one-byte entry is written as is, and a run of chars with two-byte entries is
 * wrapped in ~{ and ~}. inTildeBlock records across getBytes calls whether a ~{ is still open. A
 * flush closes an open block and resets, and getByteCount encodes into a scratch array and then
 * restores the flag.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Encoder;

class HzEncoder extends Encoder
{
    private CodePageTables  table           =   CodePageTables.instance;
    /**
     * True between a written ~{ and its closing ~}; it stays set across calls until a flush or
     * reset.
     */
    private boolean         inTildeBlock    =   false;

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush)
    {
        // One char writes at most 4 bytes: a 2-byte escape plus 2 code bytes. With the closing
        // "~}" on flush, 3 chars need at most 14, and the buffer has 18. The block flag is kept
        // as it was.
        boolean savedInTildeBlock = inTildeBlock;
        byte[] bytes = new byte[count * 4 + 6];
        int byteCount = getBytes(chars, index, count, bytes, 0, flush);
        inTildeBlock = savedInTildeBlock;
        return byteCount;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount,
                        byte[] bytes, int byteIndex, boolean flush)
    {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");
        if (charCount < 0 || charCount > chars.length - charIndex)
            throw new ArgumentOutOfRangeException("charCount");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");

        int end = charIndex + charCount;
        int start = byteIndex;
        for (int i = charIndex; i < end; i++)
        {
            char c = (char)chars[i];
            byte[] encoded = encodeChar(c);

            if (encoded.length == 2)
            {
                // A '~' with a two-byte entry is written outside any block, so an open block is
                // closed before its bytes.
                if (c == '~')
                {
                    if (inTildeBlock)
                    {
                        bytes[byteIndex++] = (byte)'~';
                        bytes[byteIndex++] = (byte)'}';
                        inTildeBlock = false;
                    }
                    for (byte b : encoded) {
                        bytes[byteIndex++] = (byte) b;
                    }
                }
                else
                {
                    // Only the first two-byte char of a run writes ~{, so consecutive two-byte
                    // chars share one block.
                    if (!inTildeBlock)
                    {
                        bytes[byteIndex++] = (byte)'~';
                        bytes[byteIndex++] = (byte)'{';
                        inTildeBlock = true;
                    }
                    for (byte b : encoded)
                        bytes[byteIndex++] = (byte)b;
                }
            }
            else
            {
                // A one-byte char after two-byte ones closes the block before it is written.
                if(inTildeBlock)
                {
                    bytes[byteIndex++] = (byte)'~';
                    bytes[byteIndex++] = (byte)'}';
                    inTildeBlock = false;
                }
                for (byte b : encoded)
                    bytes[byteIndex++] = (byte)b;
            }

            charCount--;
        }

        // Without a flush an open block stays open, so the next call can continue the same run.
        if (flush)
        {
            if (inTildeBlock)
            {
                bytes[byteIndex++] = (byte)'~';
                bytes[byteIndex++] = (byte)'}';
            }
            reset();
        }

        return byteIndex - start;
    }

    @Override
    public void reset()
    {
        super.reset();
        inTildeBlock = false;
    }

    private byte[] encodeChar(char c)
    {
        // Each char has two entries starting at c * 2, and a zero first entry marks a one-byte
        // encoding: entries 0 and 0x41 give {0x41}.
        byte b0 = table.charToBytes[c*2];
        byte b1 = table.charToBytes[c*2+1];
        return b0 != 0 ? new byte[] {b0, b1} : new byte[] { b1 };
    }
}

/*
 * Decodes HZ-style text: bytes are single chars until ~{ switches to two-byte mode, ~} switches
 * back, and ~~ stands for a literal tilde. State lasts between getChars calls. inTildeBlock
 * records the mode, and a byte that starts a pair or an escape waits in pendingBytes, with a '?'
 * placeholder in pendingChars, until the next byte arrives. Pairs are looked up in the shared
 * codeToChar array. A flush writes the placeholder for a byte still waiting, then resets all
 * state.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Decoder;

class HzDecoder extends Decoder
{
    /**
     * Shared table; codeToChar is indexed by two bytes combined into one 16-bit value.
     */
    private CodePageTables  table           =   CodePageTables.instance;
    private boolean         inTildeBlock    =   false;
    /**
     * Only index 0 is ever filled, since a byte is buffered only when pendingCount is 0 and the
     * buffer is cleared once it reaches 1.
     */
    private byte[]          pendingBytes    =   new byte[2];
    private char[]          pendingChars    =   new char[2];
    private int             pendingCount    =   0;
    private int             pendingCharCount =  0;

    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        return getCharCount(bytes, index, count, false);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush)
    {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > bytes.length - index)
            throw new ArgumentOutOfRangeException("count");

        // Counting runs the real decode into a scratch array, then puts back the pending byte and
        // block flag so the following getChars starts from the same state.
        boolean savedInTildeBlock = inTildeBlock;
        // Clones are needed because getChars writes into the current arrays in place before
        // resetState swaps in new ones, so keeping only the references would not keep the old
        // contents.
        byte[] savedPendingBytes = pendingBytes.clone();
        char[] savedPendingChars = pendingChars.clone();
        int savedPendingCount = pendingCount;
        int savedPendingCharCount = pendingCharCount;
        // Each byte yields at most one char, and a tilde left from an earlier call adds one more
        // when emitted with its follower. A flush placeholder adds one, hence count + 2.
        char[] chars = new char[count + 2];
        int result = getChars(bytes, index, count, chars, 0, flush);
        inTildeBlock = savedInTildeBlock;
        pendingBytes = savedPendingBytes;
        pendingChars = savedPendingChars;
        pendingCount = savedPendingCount;
        pendingCharCount = savedPendingCharCount;
        return result;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount,
                        char[] chars, int charIndex)
    {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount,
                        char[] chars, int charIndex, boolean flush)
    {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");
        if (byteCount < 0 || byteIndex + byteCount > bytes.length)
            throw new ArgumentOutOfRangeException("byteCount");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");

        int count = byteCount;
        int start = charIndex;

        while (count-- > 0)
        {
            byte b = bytes[byteIndex++];

            // A waiting byte is completed here: in two-byte mode it forms a pair or a ~ escape,
            // and outside that mode it is always '~' and the current byte names the escape.
            if (this.pendingCount == 1)
            {
                if(inTildeBlock)
                {
                    // Handle decoding when in a tilde block
                    if (pendingBytes[0] == '~')
                    {
                        // Inside a block, ~{ and ~ with a newline are dropped, ~} leaves the
                        // block, and ~ with any other byte is decoded as a pair.
                        if (b == '{' || b == '\n') {
                            // 无需处理
                        }
                        else if (b == '}')
                            inTildeBlock = false;
                        else
                            chars[charIndex++] = decodeDoubleByte(pendingBytes[0], b);
                    }
                    else
                        chars[charIndex++] = decodeDoubleByte(pendingBytes[0], b);
                }
                else
                {
                    if (b == '\n' || b == '}') {
                        // 无需处理
                    }
                    else if (b == '{')
                    {
                        // 切换到双字节模式
                        inTildeBlock = true;
                    }
                    else if (b == '~')
                        chars[charIndex++] = (char)'~';   // ~~ 转义成 ~
                    else
                        //翻译成none~ASCII
                    {
                        // An unknown escape keeps the tilde and decodes the follower alone, so ~A
                        // gives "~A".
                        chars[charIndex++] = '~';
                        chars[charIndex++] = decodeSingleByte(b);
                    }
                }
                // Clears the waiting byte after every completed step, whatever it produced.
                resetState();
                continue;
            }

            if (this.pendingCount == 0)
            {
                if (inTildeBlock)
                {
                    // Control bytes below 0x20 are decoded singly even inside a block, so a
                    // newline there is never taken as half of a pair.
                    if ((b & 0xFF) < 0x20)
                        chars[charIndex++] = decodeSingleByte(b);
                    else {
                        this.pendingBytes[this.pendingCount++] = b;
                        // The '?' is written in place of this byte if a flush arrives before its
                        // partner.
                        this.pendingChars[this.pendingCharCount++] = (char)'?';
                    }
                }
                else if (b == '~')
                {
                    this.pendingBytes[this.pendingCount++] = b;
                    this.pendingChars[this.pendingCharCount++] = (char)'?';
                }
                else
                {
                    chars[charIndex++] = decodeSingleByte(b);
                }
            }
        }

        if (flush)
        {
            if (this.pendingCharCount > 0)
                chars[charIndex++] = this.pendingChars[0];

            // reset also leaves two-byte mode, so the next call starts in single-byte mode.
            this.reset();
        }

        return charIndex - start;
    }

    private void resetState()
    {
        this.pendingBytes = new byte[2];
        this.pendingCount = 0;
        this.pendingChars = new char[2];
        this.pendingCharCount = 0;
    }

    @Override
    public void reset()
    {
        super.reset();
        resetState();
        inTildeBlock = false;
    }

    private char decodeSingleByte(byte b)
    {
        char dc;
        // Values below 0x80 other than '~' map to the same char, 0x80 and 0xFF get fixed chars,
        // and all others, including '~', become '?'.
        if ((b & 0xFF) < 0x80 && (b & 0xFF) != '~')
        {
            dc = (char)((char)(b & 0xFF));
        }
        else if((b & 0xFF) == 0x80)
        {
            dc = (char)8364;
        }
        else if((b & 0xFF) == 0xFF)
        {
            dc = '\uf8f5';
        }
        else
        {
            dc = (char)((int)'?');
        }

        return dc;
    }

    private char decodeDoubleByte(byte b1, byte b2)
    {
        // The first byte fills the high 8 bits of the index, so bytes 0x30 0x21 read entry 0x3021.
        return (char)(table.codeToChar[((b1&0xFF)<<8)|(b2&0xFF)]);
    }
}

/*
 * Decodes uuencoded text in steps: decodeBuffer gathers input one line at a time in lineBuf,
 * checkLine validates each completed line and sets how many bytes it carries, and the decode loop
 * turns every four-character group into three bytes. Decoded bytes that do not fit the output wait
 * in pendingBytes and are written first on the next call, so input and output may come in pieces
 * of any size. The state field goes from 0 (restart) to 1 before data, 2 inside data and 3 once
 * data has ended; a closed final call sets it back to 0.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;

class UuDecoder extends BaseDecoder implements Cloneable
{
    /**
     * Bytes of one decoded group that did not fit the output; pendingPos is the next to copy and
     * pendingCount how many remain.
     */
    private byte[] pendingBytes = new byte[3];
    private int pendingPos;
    private int pendingCount;
    /**
     * One input line without its newline; a line longer than 130 bytes is a parse error.
     */
    private byte[] lineBuf = new byte[130];
    /**
     * Decoded bytes the current line still has to give, taken from its length character; linePos
     * indexes the next four-character group and lineFill counts the bytes held in lineBuf.
     */
    private int lineRemaining;
    private int linePos;
    private int lineFill;
    private static final byte[] beginTag = Encodings.getDefault()
        .getBytes(ResourceStringDecoder.decode(new byte[]{}));
    /**
     * Text kept from a line matching endTag while in state 1, returned by getTrailerText and
     * cleared by reset.
     */
    private byte[] trailer;
    /**
     * True while a validated line still has bytes to decode.
     */
    private boolean inLine;
	private static final byte[] endTag = Encodings.getDefault().getBytes(ResourceStringDecoder.decode(new byte[] { }));
    private int state;
    
    /**
     * Clones the decoder and gives the clone its own copies of the buffers, so both can go on
     * decoding apart; trailer is copied only when present.
     */
    @Override final BaseDecoder copy()
    {
        Object clone = cloneSelf();
        ((UuDecoder) clone).pendingBytes
		            = TypeConverter.cast(Array.boxing(pendingBytes).deepClone(), byte[].class);
        ((UuDecoder) clone).lineBuf
		            = TypeConverter.cast(Array.boxing(lineBuf).deepClone(), byte[].class);
        if (trailer != null)
        {
            ((UuDecoder) clone)
		                .trailer
		                    =
		                    TypeConverter.cast(Array.boxing(trailer).deepClone(),
		                        byte[].class);
        }
        return (BaseDecoder) clone;
    }

    /**
     * Decodes from input into output and reports through r the input bytes consumed, the output
     * bytes written and whether the call finished; fin marks the last input.
     */
    @Override final void decodeBuffer(byte[] input, int inStart, int inLen, byte[] output,
        int outPos, int outLen, boolean fin, Range2 r)
    {
        validateArguments(input, inStart, inLen, output, outPos, outLen);
        // A decoder that is new or has finished drops any partial line and pending bytes before
        // starting.
        if (state == 0)
        {
            inLine = false;
            lineFill = 0;
            lineRemaining = 0;
            pendingCount = 0;
            state = 1;
        }
        int inEnd = inStart + inLen;
        // The start positions are stored here and turned into counts at the end.
        r.setOffset(inStart);
        r.setLength(outPos);
        if (pendingCount != 0)
        {
            // At most three bytes are pending, so the bit 2 and bit 1 tests copy 0 to 3 bytes
            // without a loop; a count of 3 copies two, then one.
            int count = IntegerHelper.min(outLen, pendingCount);
            if ((count & 0x02) != 0)
            {
                output[outPos++] = pendingBytes[pendingPos++];
                output[outPos++] = pendingBytes[pendingPos++];
            }
            if ((count & 0x01) != 0)
            {
                output[outPos++] = pendingBytes[pendingPos++];
            }
            outLen -= count;
            pendingCount -= count;
            if (pendingCount != 0)
            {
                // The output filled before the pending bytes were flushed: no input consumed,
                // count bytes written, and the call is not closed.
                r.setOffset(0);
                r.setLength(count);
                r.setClosed(false);
                return;
            }
            pendingPos = 0;
        }
        byte[] quadruple = new byte[4];
        for (;;)
        {
            if (inLine)
            {
                // Whole groups that fit both the output and the line; outLen 10 with lineRemaining
                // 45 gives 3 groups, 9 bytes.
                int scount = IntegerHelper.min(outLen / 3, lineRemaining / 3);
                for (int i = 0; i < scount; i++)
                {
                    quadruple[0] = decodeChar(lineBuf[linePos]);
                    quadruple[1] = decodeChar(lineBuf[linePos + 1]);
                    quadruple[2] = decodeChar(lineBuf[linePos + 2]);
                    quadruple[3] = decodeChar(lineBuf[linePos + 3]);
                    // Four 6-bit values pack into three bytes as 6+2, 4+4 and 2+6 bits.
                    output[outPos] = (byte) (((quadruple[0] & 0xFF) << 2) | ((quadruple[1] & 0xFF) >> 4));
                    output[outPos + 1] = (byte) (((quadruple[1] & 0xFF) << 4) | ((quadruple[2] & 0xFF) >> 2));
                    output[outPos + 2] = (byte) (((quadruple[2] & 0xFF) << 6) | (quadruple[3] & 0xFF));
                    linePos += 4;
                    outPos += 3;
                }
                lineRemaining -= (3 * scount);
                outLen -= (3 * scount);
                pendingCount = 0;
                // The next group goes into pendingBytes when the output has room for part of it or
                // the line ends in a short group; continuing the case above, outLen 1 with 36
                // bytes left writes one byte and keeps two pending, while lineRemaining 2 yields
                // exactly two bytes.
                if (0 < outLen && 0 < lineRemaining)
                {
                    quadruple[0] = decodeChar(lineBuf[linePos]);
                    quadruple[1] = decodeChar(lineBuf[linePos + 1]);
                    quadruple[2] = decodeChar(lineBuf[linePos + 2]);
                    quadruple[3] = decodeChar(lineBuf[linePos + 3]);
                    pendingCount  = (IntegerHelper.min(lineRemaining, (byte) (3)));
                    pendingPos = (0);
                    pendingBytes[0] = (byte) (((quadruple[0] & 0xFF) << 2) | ((quadruple[1] & 0xFF) >> 4));
                    pendingBytes[1] = (byte) (((quadruple[1] & 0xFF) << 4) | ((quadruple[2] & 0xFF) >> 2));
                    pendingBytes[2] = (byte) (((quadruple[2] & 0xFF) << 6) | (quadruple[3] & 0xFF));
                    lineRemaining -= pendingCount;
                    linePos += 4;
                    int ncount = IntegerHelper.min(outLen, pendingCount);
                    if ((ncount & 0x02) != 0)
                    {
                        output[outPos++] = pendingBytes[pendingPos++];
                        output[outPos++] = pendingBytes[pendingPos++];
                    }
                    if ((ncount & 0x01) != 0)
                    {
                        output[outPos++] = pendingBytes[pendingPos++];
                    }
                    outLen -= ncount;
                    pendingCount -= ncount;
                }
                // The line is used up, so the buffer is freed for the next input line.
                if (lineRemaining == 0)
                {
                    linePos = 0;
                    lineFill = 0;
                    inLine = false;
                }
                if (outLen == 0)
                {
                    break;
                }
            }
            // On the final call an unterminated line gets a newline (10) supplied, so it is still
            // checked and decoded.
            while (inEnd != inStart || (fin && lineFill != 0))
            {
                byte ch = (inEnd != inStart) ? input[inStart++] : 10;
                if ((byte) ( 10) != ch)
                {
                    if (lineFill == lineBuf.length)
                    {
                        throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
                    }
                    lineBuf[lineFill++] = ch;
                }
                else
                {
                    if (!checkLine() && lineRemaining != 0)
                    {
                        throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
                    }
                    // A line with data is decoded at once; a blank line, a marker line or one
                    // without data is dropped by clearing lineFill.
                    if (lineRemaining != 0)
                    {
                        inLine = true;
                        break;
                    }
                    lineFill = 0;
                }
            }
            // No new data line was completed, so the input is used up and the loop ends.
            if (!inLine)
            {
                break;
            }
        }
        // Turns the stored start positions into counts of consumed input and written output.
        r.setOffset(inStart - r.getOffset());
        r.setLength(outPos - r.getLength());
        // Closed only when all input is consumed and, on a final call, nothing is pending and no
        // line is unfinished.
        r.setClosed(inEnd == inStart && (!fin || (pendingCount == 0 && !inLine)));
        if (fin && r.isClosed())
        {
            state = 0;
        }
    }

    /**
     * Forces a restart on the next decodeBuffer call and drops the trailer.
     */
    @Override final void reset()
    {
        state = 0;
        trailer = null;
    }

    /**
     * Maps a uuencoded character to its 6-bit value: backquote is 0, others subtract 0x20, so 'M'
     * (0x4D) gives 45 and a space gives 0.
     */
    private static byte decodeChar(byte ch)
    {
        return (byte) ((ch == '`') ? 0 : (((ch & 0xFF) - 0x20) & 0x3F));
    }

    /**
     * Returns true when the line is usable; lineRemaining stays 0 for a line carrying no data and
     * becomes the length character's value for a data line, with linePos and lineFill set for
     * decoding.
     */
    private boolean checkLine()
    {
        lineRemaining = 0;
        int length = lineFill;
        // Trailing whitespace is trimmed, but the untrimmed length is kept because spaces can be
        // encoded zeros.
        while (lineFill > 0 && isWhitespace(lineBuf[lineFill - 1]))
        {
            lineFill--;
        }
        if (lineFill == 0)
        {
            return true;
        }
        // Before any data line, a line starting with endTag gives no data; its text from offset 6
        // is scanned below, and text failing the pattern leaves trailer unchanged.
        if (state == 1)
        {
            if (matchesPrefix(lineBuf, 0, endTag, lineFill))
            {
                // Skip the mode digits and the whitespace after them; the rest of the line is kept as trailer
                int extraCount = lineFill - 6;
                int extraStart;
                for (extraStart = 6; extraCount != 0 && isWhitespace(lineBuf[extraStart]); extraStart++, extraCount--)
                {
                }
                if (extraCount == 0 || (lineBuf[extraStart] & 0xFF) < '0'
                    || (lineBuf[extraStart] & 0xFF) > '7')
                {
                    return true;
                }
                extraStart++;
                extraCount--;
                while (extraCount != 0 && (lineBuf[extraStart] & 0xFF) >= '0'
                    && (lineBuf[extraStart] & 0xFF) <= '7')
                {
                    extraStart++;
                    extraCount--;
                }
                if (extraCount == 0 || !isWhitespace(lineBuf[extraStart]))
                {
                    return true;
                }
                extraStart++;
                extraCount--;
                while (extraCount != 0 && isWhitespace(lineBuf[extraStart]))
                {
                    extraStart++;
                    extraCount--;
                }
                // A longer remainder is not kept.
                if (extraCount <= 128)
                {
                    trailer = new byte[extraCount];
                    copyRange(lineBuf, extraStart, trailer, 0, extraCount);
                }
                return true;
            }
        }
        else if (state == 3)
        {
            // Once data has ended, every line is ignored.
            return true;
        }
        else if (matchesPrefix(lineBuf, 0, endTag, lineFill))
        {
            // Inside data, a line starting with endTag carries no data.
            return true;
        }
        // count is the characters of a final short group and extra the padding an encoder may
        // leave out: 1 leftover byte takes 2 characters plus 2 padding, 2 bytes take 3 plus 1.
        int count = (decodeChar(lineBuf[0]) & 0xFF) % 3;
        int extra  = (0);
        if (count != 0)
        {
            count++;
            extra  = (4 - count);
        }
        // The +1 is the length character; 'M' (45 bytes) needs 61 characters, and a length of 4
        // needs 4*1+2+1 = 7, or 9 with padding.
        int required = 4 * ((decodeChar(lineBuf[0]) & 0xFF) / 3) + count + 1;
        if (lineFill < required)
        {
            // When the untrimmed line is long enough, the trimmed trailing spaces were encoded
            // zeros, so the line is cut back to required.
            if (length < required)
            {
                if (matchesPrefix(lineBuf, 0, beginTag, lineFill))
                {
                    state = 3;
                    return true;
                }
                return false;
            }
            lineFill = required;
        }
        // Accepted lengths are required, with or without padding; one further trailing character
        // is allowed and dropped.
        if (required == lineFill || (required + extra) == lineFill)
        {
        }
        else if ((required + 1) == lineFill || (required + extra + 1) == lineFill)
        {
            lineFill--;
        }
        else
        {
            // A line fitting no data shape but starting with beginTag moves to state 3; any other
            // such line is rejected.
            if (matchesPrefix(lineBuf, 0, beginTag, lineFill))
            {
                state = 3;
                return true;
            }
            return false;
        }
        lineRemaining = (decodeChar(lineBuf[0]) & 0xFF);
        // Missing padding is filled with spaces, which decode to 0, so the last group has all four
        // characters.
        if (extra  != 0 && required == lineFill)
        {
            lineBuf[required] = 0x20;
            if (extra  > 1)
            {
                lineBuf[required + 1] = 0x20;
            }
            lineFill += extra ;
        }
        // The length character is left out and decoding starts after it at position 1; a length of
        // 0 ends the data with state 3.
        lineFill--;
        linePos = (1);
        state = lineRemaining == 0 ? 3 : 2;
        return true;
    }

    /**
     * Returns the trailer as text in the default encoding, or an empty string when none was kept.
     */
    public final String getTrailerText()
    {
        return trailer != null ? Encodings.getDefault().getString(trailer) : "";
    }

    /**
     * Wraps clone() for copy, turning its checked exception into IllegalStateException.
     */
    protected Object cloneSelf()
    {
        try{
			return clone();
		}
		catch(CloneNotSupportedException ex){
			throw new IllegalStateException(ex);
		}
    }
}

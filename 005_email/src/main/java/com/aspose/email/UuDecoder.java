/*
 * Decodes uuencoded text into bytes across repeated convert calls. Source bytes are collected into
 * lineBuf up to each newline, and parseLineHeader then treats the line as a begin line (keeping
 * its file name), a data line, or an end line. Data lines are decoded four characters to three
 * bytes straight into the destination. When the destination cannot take a whole group, the
 * leftover bytes stay in decodedBuf and are sent out first on the next call. state moves through 0
 * (fresh), 1 (before data), 2 (in data) and 3 (after the end line), and goes back to 0 after a
 * completed final block.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.runtime.ArrayOps;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.system.Array;

class UuDecoder extends Decoder implements Cloneable
{
    /**
     * Holds one decoded group of up to three bytes. decodedPos marks the next byte to hand out,
     * and pendingCount says how many are still owed to the caller.
     */
    private byte[] decodedBuf = new byte[3];
    private int decodedPos;
    private int pendingCount;
    /**
     * One input line without its newline. A line longer than 130 bytes makes convert throw a
     * DecodeException.
     */
    private byte[] lineBuf = new byte[130];
    /**
     * Number of decoded bytes still to come from the current data line, taken from its length
     * character and reduced as groups are decoded.
     */
    private int lineLength;
    private int linePos;
    private int lineFill;
    private byte[] fileName;
    private int state;
    private boolean lineReady;

    @Override
    final Decoder cloneDecoder() {
        UuDecoder res;
        res = (UuDecoder) cloneSelf();
        // The buffers are deep-cloned so that a clone's partial line and pending bytes do not
        // share arrays with the original.
        res.decodedBuf = TypeCast.cast(Array.boxing(res.decodedBuf).deepClone(), byte[].class);
        res.lineBuf = TypeCast.cast(Array.boxing(res.lineBuf).deepClone(), byte[].class);

        if (null != res.fileName)
        {
            res.fileName = TypeCast.cast(Array.boxing(res.fileName).deepClone(), byte[].class);
        }

        return res;
    }

    @Override
    final void convert(byte[] srcBuf, int srcOff, int srcCnt, byte[] dstBuf, int dstOff, int dstCnt,
            boolean finalBlock, DecodeStatus status) {
        validateArguments(srcBuf, srcOff, srcCnt, dstBuf, dstOff, dstCnt);

        // At the start of a stream, any partial line and any pending bytes from an earlier stream
        // are discarded.
        if (state == 0)
        {
            lineReady = false;
            lineFill = 0;
            lineLength = 0;
            pendingCount = 0;

            state = 1;
        }

        int srcEnd = srcOff + srcCnt;
        // For now the status holds the starting offsets. At the end they are subtracted from the
        // final offsets to give the counts consumed and produced.
        status.setInputCount(srcOff);
        status.setOutputCount(dstOff);

        if (pendingCount != 0)
        {
            // Pending bytes from the last call are flushed before any new input is read. i is at
            // most 3, so the bit tests copy two bytes and then one; i = 3 copies all three.
            int i = ArrayOps.min(dstCnt, pendingCount);

            if ((i & 2) != 0)
            {
                dstBuf[dstOff++] = decodedBuf[decodedPos++];
                dstBuf[dstOff++] = decodedBuf[decodedPos++];
            }

            if ((i & 1) != 0)
            {
                dstBuf[dstOff++] = decodedBuf[decodedPos++];
            }

            dstCnt -= i;
            pendingCount -= i;

            if (pendingCount != 0)
            {
                // The buffer was not sufficient to decode all the data.
                status.setInputCount(0);
                // The destination filled while still draining pending bytes, so no input is
                // reported as consumed and only i bytes as produced.
                status.setOutputCount(i);
                status.setCompleted(false);
                return;
            }

            decodedPos = 0;
        }

        byte[] sextet = new byte[4];

        do
        {
            if (lineReady)
            {
                // As we have already got some decoded data, just move it to the output buffer.

                // Move full char seq to output buffer.
                int dstReserve = dstCnt / 3;
                int lineReserve = lineLength / 3;
                {
                    // The number of whole groups is limited both by destination room and by the
                    // bytes left in the line. For example, dstCnt = 7 and lineLength = 10 give k =
                    // 2: six bytes are written, leaving dstCnt = 1 and lineLength = 4.
                    int k = ArrayOps.min(dstReserve, lineReserve);

                    for (int i = 0; i < k; i++)
                    {
                        sextet[0] = decodeChar(lineBuf[linePos]);
                        sextet[1] = decodeChar(lineBuf[linePos + 1]);
                        sextet[2] = decodeChar(lineBuf[linePos + 2]);
                        sextet[3] = decodeChar(lineBuf[linePos + 3]);

                        // The 6-bit values are packed into bytes as 6+2, 4+4 and 2+6 bits.
                        dstBuf[dstOff] = (byte) ((sextet[0] & 0xFF) << 2 | (sextet[1] & 0xFF) >> 4);
                        dstBuf[dstOff + 1] = (byte) ((sextet[1] & 0xFF) << 4 | (sextet[2] & 0xFF) >> 2);
                        dstBuf[dstOff + 2] = (byte) ((sextet[2] & 0xFF) << 6 | (sextet[3] & 0xFF));

                        linePos += 4;
                        dstOff += 3;
                    }

                    lineLength -= 3 * k;
                    dstCnt -= 3 * k;
                    pendingCount = 0;
                }

                // Move last char sequence.
                if (0 < dstCnt && 0 < lineLength)
                {
                    // A partial group arises when the line has fewer than three bytes left or the
                    // destination has less than three bytes of room. The full group is decoded
                    // into decodedBuf and only part of it is copied. Continuing the example,
                    // pendingCount = min(4, 3) = 3 and u = 1, so one byte goes out and two stay
                    // pending.
                    sextet[0] = decodeChar(lineBuf[linePos]);
                    sextet[1] = decodeChar(lineBuf[linePos + 1]);
                    sextet[2] = decodeChar(lineBuf[linePos + 2]);
                    sextet[3] = decodeChar(lineBuf[linePos + 3]);

                    pendingCount = ArrayOps.min(lineLength, 3);

                    decodedPos = 0;

                    decodedBuf[0] = (byte) ((sextet[0] & 0xFF) << 2 | (sextet[1] & 0xFF) >> 4);
                    decodedBuf[1] = (byte) ((sextet[1] & 0xFF) << 4 | (sextet[2] & 0xFF) >> 2);
                    decodedBuf[2] = (byte) ((sextet[2] & 0xFF) << 6 | (sextet[3] & 0xFF));

                    // lineLength drops by the whole group even though some of its bytes are not
                    // yet delivered; pendingCount keeps track of those.
                    lineLength -= pendingCount;

                    linePos += 4;

                    int u = ArrayOps.min(dstCnt, pendingCount);

                    if ((u & 2) != 0)
                    {
                        dstBuf[dstOff++] = decodedBuf[decodedPos++];
                        dstBuf[dstOff++] = decodedBuf[decodedPos++];
                    }

                    if ((u & 1) != 0)
                    {
                        dstBuf[dstOff++] = decodedBuf[decodedPos++];
                    }

                    dstCnt -= u;
                    pendingCount -= u;
                }

                // Once the line is used up, the buffer is emptied so that the next line is
                // collected from position 0.
                if (lineLength == 0)
                {
                    linePos = 0;
                    lineFill = 0;
                    lineReady = false;
                }

                if (0 == dstCnt)
                {
                    // Output buffer is filled up.
                    break;
                }
            }

            // get the current lines into line buffer.

            while (srcOff != srcEnd || (finalBlock && lineFill != 0))
            {
                // When a final block ends without a newline, a newline is supplied so that the
                // last buffered line still gets parsed.
                byte ch = srcOff != srcEnd ? srcBuf[srcOff++] : (byte) '\n';

                if ('\n' != ch)
                {
                    if (lineFill == lineBuf.length)
                    {
                        throw new DecodeException(ResourceStringDecoder.decode(new byte[]{}));
                    }

                    lineBuf[lineFill++] = ch;
                    continue;
                }

                // Decode and parse header if needed.
                if (!parseLineHeader() && 0 != lineLength)
                {
                    // invalid encoded data
                    throw new DecodeException(ResourceStringDecoder.decode(new byte[]{}));
                }

                // If current line has data to be decoded, then mark it as ready.
                if (0 != lineLength)
                {
                    // The inner loop stops at the first line that carries data, and the outer
                    // do-while loops back to decode it.
                    lineReady = true;
                    break;
                }

                // Otherwise skip the line.
                lineFill = 0;
            }
        }
        while (lineReady);

        status.setInputCount(srcOff - status.getInputCount());
        status.setOutputCount(dstOff - status.getOutputCount());
        // Completed means all source bytes were consumed. For a final block it also requires that
        // no decoded bytes are pending and no line is waiting.
        status.setCompleted(srcEnd == srcOff && (!finalBlock || pendingCount == 0 && !lineReady));

        if (finalBlock && status.isCompleted())
        {
            // Going back to state 0 makes the next convert start a new stream. fileName stays set
            // until reset is called.
            state = 0;
        }
    }

    @Override
    final void reset() {
        // Only the state and the file name are cleared here. The line and pending buffers are
        // cleared by the next convert, because state is 0.
        state = 0;
        fileName = null;
    }

    private static byte decodeChar(byte chr) {
        // A backquote stands for zero, in place of a space. Any other character is reduced by 32
        // and masked to six bits, so 'M' (77) gives 45.
        if (chr == '`')
        {
            return 0;
        }

        return (byte) ((((chr & 0xFF) - 32) & 0x3F));
    }

    private boolean parseLineHeader() {
        // Returns false only for a line that cannot be read. lineLength stays 0 for lines that
        // carry no data (blank, begin or end lines).
        lineLength = 0;
        // Keeps the untrimmed length. Trailing spaces can encode zero bits, so the check below can
        // restore them.
        int fresh = lineFill;

        while (lineFill > 0 && isWhitespace(lineBuf[lineFill - 1]))
        {
            lineFill--;
        }

        if (0 == lineFill)
        {
            return true;
        }

        // Only before any data has been seen is the line checked for the begin prefix, and then
        // parsed as mode and file name.
        if (state == 1)
        {
            // The line may be the begin statement.
            if (matchesPrefix(lineBuf, 0, beginPrefix, lineFill))
            {
                // c counts the bytes left after the first six, and r indexes them.
                int c = lineFill - 6;
                int r = 6;

                // skip spaces
                for (; c != 0 && isWhitespace(lineBuf[r]); c--, r++)
                    ;

                // skip the octal mode
                if (0 != c && 0x30 <= (lineBuf[r] & 0xff) && 0x37 >= (lineBuf[r] & 0xff))
                {
                    // Octal digits 0 to 7 (0x30 to 0x37) are skipped as the file mode.
                    do
                    {
                        r++;
                    }
                    while (0 != --c && 0x30 <= (lineBuf[r] & 0xff) && 0x37 >= (lineBuf[r] & 0xff));
                    
                    // A file name is taken only when whitespace follows the mode. A name longer
                    // than 128 bytes is not stored.
                    if (0 != c && isWhitespace(lineBuf[r]))
                    {
                        // Step over the spaces before the file name.
                        do
                        {
                            r++;
                        }
                        while (0 != --c && isWhitespace(lineBuf[r]));
                        
                        // The rest is a file name.
                        if (c <= 128)
                        {
                            fileName = new byte[c];
                            copyBytes(lineBuf, r, fileName, 0, c);
                        }
                    }
                }

                // The begin line carries no data, so lineLength stays 0 and the caller skips it.
                return true;
            }
        }
        else
        {
            // The end statement was already reached.
            if (state == 3)
            {
                // After the end line, every later line is accepted and ignored.
                return true;
            }

            else if (matchesPrefix(lineBuf, 0, beginPrefix, lineFill))
            {
                // just another begin statement ignore it
                return true;
            }
        }

        // process line as a line of data 
        int len = 0xFF & (decodeChar(lineBuf[0]));

        // decide the expected length
        int mayPad = 0;
        // A count of len bytes needs 4*(len/3) characters for whole groups, plus len%3+1
        // characters for a remainder, plus one length character. mayPad is the number of
        // characters an encoder may add to fill the last group. For example, len = 45 gives 61
        // with no padding, and len = 5 gives 8 with mayPad = 1.
        int eq = len % 3;

        if (0 != eq)
        {
            eq++;
            mayPad = 4 - eq;
        }

        int expected = 4 * (len / 3) + eq + 1;
        {
            // Check the line length against the expected one.
            if (lineFill < expected)
            {
                // A line that was too short even before trimming cannot be data. It is accepted
                // only if it matches the end prefix.
                if (fresh < expected)
                {
                    // the line may be the end statement
                    if (matchesPrefix(lineBuf, 0, endPrefix, lineFill))
                    {
                        state = 3;
                        return true;
                    }

                    // If its not a valid end statement, the line is not valid.
                    return false;
                }

                // Trailing spaces were trimmed although they belong to the data, so restore them.
                lineFill = expected;
            }

            // The exact and the padded lengths are both accepted. A line one byte longer is also
            // accepted, and that extra trailing byte is dropped.
            if (expected == lineFill || expected + mayPad == lineFill)
            {
                // Just skip 
            }
            else if (expected + 1 == lineFill || expected + mayPad + 1 == lineFill)
            {
                lineFill--;
            }
            else
            {
                // the line may be the end statement
                if (matchesPrefix(lineBuf, 0, endPrefix, lineFill))
                {
                    state = 3;
                    return true;
                }

                // If its not a valid end statement, the line is not valid.
                return false;
            }

            lineLength = len;

            // This a line with UUENCODE specific padding
            if (0 != mayPad && expected == lineFill)
            {
                // Missing padding is filled in with spaces, which decode to zero, so the last
                // group can still be read as four characters.
                lineBuf[expected] = 0x20;

                if (mayPad > 1)
                {
                    lineBuf[expected + 1] = 0x20;
                }

                lineFill += mayPad;
            }

            // Do not buffer \n
            lineFill--;
            // Decoding starts after the length character. A zero length marks the end of the data,
            // so the state becomes 3; otherwise it becomes 2.
            linePos = 1;

            // Next data state or end state
            state = lineLength == 0 ? 3 : 2;
            return true;
        }
    }

    public final String getFileName() {
        // Returns an empty string if no begin line with a stored file name has been seen.
        return fileName != null ? AsciiEncoder.getInstance().getString(fileName) : "";
    }

    protected Object cloneSelf() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both prefixes are ASCII bytes taken from resource strings and compared against the start of
     * each line.
     */
    private static final byte[] beginPrefix = AsciiEncoder.getInstance().getBytes(ResourceStringDecoder.decode(new byte[]{}));

    private static final byte[] endPrefix = AsciiEncoder.getInstance().getBytes(ResourceStringDecoder.decode(new byte[]{}));
}

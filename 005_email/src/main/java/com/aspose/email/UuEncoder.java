/*
 * Encodes bytes into uuencoded lines across repeated convert calls. Input is gathered three bytes
 * at a time in inputBuf and turned into four characters in lineOut, whose first byte is kept for
 * the length character. A line is closed at 61 bytes, or when a final block's input runs out, and
 * ends with CR LF. It is then copied to dstBuf, possibly over several calls if dstBuf is small.
 * When fileName is non-null, a begin line carrying the name comes before the data and an end line
 * follows it. state counts the lines started and returns to 0 after a completed final block.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.runtime.ArrayOps;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.system.Array;

class UuEncoder extends Decoder implements Cloneable
{
    /**
     * 63 bytes hold the length character, 60 data characters (15 groups) and CR LF.
     */
    private byte[] lineOut = new byte[63];
    private int lineOutPos;
    private int lineOutLen;
    private byte[] inputBuf = new byte[3];
    private int inputCount;
    private byte[] fileName;
    private int state;
    private boolean lineReady;
    /**
     * Counts the real input bytes encoded into the current line. It is written as the line's
     * length character when the line is closed.
     */
    private int lineCharCount;

    public UuEncoder()
    {
    }

    @Override
    final Decoder cloneDecoder() {
        UuEncoder res = (UuEncoder) cloneSelf();
        res.lineOut = TypeCast.cast(Array.boxing(res.lineOut).deepClone(), byte[].class);
        res.inputBuf = TypeCast.cast(Array.boxing(res.inputBuf).deepClone(), byte[].class);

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

        // At the start of a stream the begin line (prefix, file name, NL) is staged in lineOut
        // before any data.
        if (state == 0)
        {
            lineReady = false;
            lineOutLen = 0;
            inputCount = 0;

            Array.clear(Array.boxing(this.inputBuf), 0, this.inputBuf.length);

            if (null != fileName)
            {
                copyBytes(beginLine, 0, this.lineOut, 0, beginLine.length);
                lineOutLen = beginLine.length;
                copyBytes(fileName, 0, this.lineOut, lineOutLen, fileName.length);
                lineOutLen += fileName.length;
                copyBytes(NL, 0, this.lineOut, lineOutLen, NL.length);
                lineOutLen += NL.length;
                lineOutPos = 0;
                lineReady = true;
                state++;
            }
        }

        // The starting offsets are kept as baselines so that consumed and produced counts can be
        // computed on return.
        status.setInputCount(srcOff);
        status.setOutputCount(dstOff);

        while (true)
        {
            if (lineReady)
            {
                // As much of the staged line as fits is copied. lineOutPos and lineOutLen carry
                // the rest over to the next call.
                int i = ArrayOps.min(lineOutLen, dstCnt);
                {
                    copyBytes(this.lineOut, lineOutPos, dstBuf, dstOff, i);
                    dstCnt -= i;
                    dstOff += i;
                    lineOutLen -= i;
                    lineOutPos += i;
                    // The destination filled in the middle of a line, so the call returns and the
                    // remainder is sent first next time.
                    if (0 != lineOutLen)
                    {
                        status.setInputCount(srcOff - status.getInputCount());
                        status.setOutputCount(dstOff - status.getOutputCount());
                        status.setCompleted(srcCnt == 0 && (!finalBlock || 0 == this.lineOutLen));
                        if (finalBlock && status.isCompleted())
                        {
                            state = 0;
                        }
                        return;
                    }

                    lineReady = false;
                    // A line that ended at position 3 holds only a length character and CR LF.
                    // That is the empty line written once a final block's input is used up, and it
                    // marks the end of the data.
                    int outEnding = 3;

                    if (outEnding == lineOutPos)
                    {
                        if (null == fileName)
                        {
                            // If data is finished here.
                            status.setInputCount(srcOff - status.getInputCount());
                            status.setOutputCount(dstOff - status.getOutputCount());
                            status.setCompleted(srcCnt == 0 && (!finalBlock || 0 == this.lineOutLen));
                            if (finalBlock && status.isCompleted())
                            {
                                state = 0;
                            }
                            return;
                        }

                        copyBytes(endLine, 0, this.lineOut, 0, endLine.length);
                        lineOutLen = endLine.length;
                        lineOutPos = 0;
                        lineReady = true;
                        continue;
                    }

                    // A just-written 5-byte line that starts with 'e', when a file name is set, is
                    // the end line, so the stream is finished.
                    if (5 == lineOutPos && fileName != null && lineOut[0] == 'e')
                    {
                        status.setInputCount(srcOff - status.getInputCount());
                        status.setOutputCount(dstOff - status.getOutputCount());
                        status.setCompleted(srcCnt == 0 && (!finalBlock || 0 == this.lineOutLen));

                        if (finalBlock && status.isCompleted())
                        {
                            state = 0;
                        }

                        return;
                    }

                    // Any other fully written line is followed by a new data line built from the
                    // start of lineOut.
                    lineOutPos = 0;
                }
            }

            if (0 == lineOutLen)
            {
                // Reserve the length character of the line.
                lineOut[lineOutLen++] = 0;
                // Index 0 is kept for the length character, which is filled in only when the line
                // is closed.
                lineOutPos = 0;
                this.lineCharCount = 0;
                state++;
            }

            while (0 != srcCnt || finalBlock)
            {
                if (0 != srcCnt)
                {
                    // inputBuf is topped up to three bytes. The two-then-one bit tests copy i
                    // bytes, where i is at most 3.
                    int rem = 3 - inputCount;
                    int i = ArrayOps.min(rem, srcCnt);

                    if ((i & 2) != 0)
                    {
                        inputBuf[inputCount++] = srcBuf[srcOff++];
                        inputBuf[inputCount++] = srcBuf[srcOff++];
                    }

                    if ((i & 1) != 0)
                    {
                        inputBuf[inputCount++] = srcBuf[srcOff++];
                    }

                    srcCnt -= i;

                    // With fewer than three bytes gathered, more input is read. If input runs out
                    // outside a final block, the loop ends and the bytes wait in inputBuf for the
                    // next call.
                    if (inputCount != 3)
                    {
                        continue;
                    }
                }

                if (0 != inputCount)
                {
                    // add padding
                    if (3 != inputCount)
                    {
                        // A final partial group is padded with zero bytes, but only the real bytes
                        // count toward the line length. For example, two leftover bytes give four
                        // characters and add 2.
                        Array.clear(Array.boxing(this.inputBuf), inputCount, 3 - inputCount);
                    }

                    // Three input bytes become four 6-bit characters.
                    lineOut[lineOutLen++] = encodeChar((0xFF & this.inputBuf[0]) >> 2);
                    lineOut[lineOutLen++] = encodeChar((0xFF & this.inputBuf[0]) << 4 | (0xFF & this.inputBuf[1]) >> 4);
                    lineOut[lineOutLen++] = encodeChar((0xFF & this.inputBuf[1]) << 2 | (0xFF & this.inputBuf[2]) >> 6);
                    lineOut[lineOutLen++] = encodeChar(0xFF & this.inputBuf[2]);

                    lineCharCount += inputCount;
                    inputCount = 0;
                }

                // 61 bytes is the length character plus 15 groups, which is 45 input bytes. At the
                // end of a final block a line is also closed with whatever it holds, even if that
                // is nothing.
                if (61 == lineOutLen || (finalBlock && 0 == srcCnt))
                {
                    lineOut[0] = encodeChar(lineCharCount);
                    lineOut[lineOutLen++] = 0x0D;
                    lineOut[lineOutLen++] = 0x0A;
                    lineReady = true;
                    break;
                }
            }


            // Input ran out before the line was full. The partial line stays in lineOut for the
            // next call.
            if (!lineReady)
            {
                status.setInputCount(srcOff - status.getInputCount());
                status.setOutputCount(dstOff - status.getOutputCount());
                status.setCompleted(0 == srcCnt && (!finalBlock || 0 == this.lineOutLen));
                if (finalBlock && status.isCompleted())
                {
                    this.state = 0;
                }

                return;
            }
        }
    }

    @Override
    final void reset() {
        // Counters go back to zero so that the next convert rebuilds its lines from the start.
        state = 0;
        lineOutPos = 0;
        lineOutLen = 0;
        lineCharCount = 0;
        inputCount = 0;
    }

    private static byte encodeChar(int chunk) {
        // Zero is encoded as a backquote (96) instead of a space, and any other 6-bit value
        // becomes value + 32, so 45 gives 'M'.
        int t = chunk & 0x3F;

        if (0 != t)
        {
            return (byte) (t + 32);
        }

        return (byte) 96;
    }

    protected Object cloneSelf() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The begin and end lines are ASCII bytes from resource strings.
     */
    private static final byte[] beginLine = AsciiEncoder.getInstance().getBytes(ResourceStringDecoder.decode(new byte[]{}));
    private static final byte[] endLine = AsciiEncoder.getInstance().getBytes(ResourceStringDecoder.decode(new byte[]{}));
}

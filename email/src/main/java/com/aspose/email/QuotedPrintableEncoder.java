/*
 * Encodes bytes as quoted-printable in a resumable way: process consumes input into a caller's
 * output range and reports through CodecProgress how many bytes it read and wrote. Bytes that
 * cannot be written in full are kept in pending and flushed first on the next call. state
 * remembers a space, tab or CR whose encoding depends on a byte not yet seen. The helpers
 * encodeCrlf, encodeWhitespace, encodeWhitespaceAtEol and writeSoftBreak share lineLength, pending
 * and state with process, and return false to make it stop. Calls with fin set finish held
 * sequences and close a non-empty line with a soft break, and reset clears all of this for a new
 * stream.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MathUtil;
import com.aspose.email.internal.types.TypeUtil;
import com.aspose.email.system.Array;

// Quoted-printable encoder that can stop at any input or output buffer boundary and resume on the next call.
class QuotedPrintableEncoder extends ByteCodec implements Cloneable
{
    // CR : 0x0D, LF : 0x0A, Space : 0x20, Tab : 0x09, Dot : 0x2E.
    private int maxLineLength = 75;
    /**
     * Bytes written on the current output line. While part of a template is still in pending it is
     * negative by the count of unwritten bytes, so flushing them brings it back to the true
     * length. For example a soft break with one of its three bytes written leaves -2, and flushing
     * the other two gives 0.
     */
    private int lineLength;
    // Bare line feed: "=0A" and a soft break, with one more soft break in front when the line is too long.
    private byte[] lineFeedEscape = new byte[]{0x3D, 0x0D, 0x0A, 0x3D, 0x30, 0x41, 0x3D, 0x0D, 0x0A};
    /**
     * Used for a space before CR LF when the line still has room; the LineBreak variants are
     * chosen instead when lineLength + 3 exceeds maxLineLength, and the tab arrays mirror the
     * space ones.
     */
    private byte[] spaceSoftBreak = new byte[]{0x3D, 0x32, 0x30, 0x0D, 0x0A};
    private byte[] spaceLineBreak = new byte[]{0x3D, 0x0D, 0x0A, 0x20, 0x0D, 0x0A};
    private byte[] tabSoftBreak = new byte[]{0x3D, 0x30, 0x39, 0x0D, 0x0A};
    private byte[] tabLineBreak = new byte[]{0x3D, 0x0D, 0x0A, 0x09, 0x0D, 0x0A};
    // Template for a hex escape; the last two bytes receive the hex digits of the escaped byte.
    private byte[] nullEscape = new byte[]{0x3D, 0x0D, 0x0A, 0x3D, 0x00, 0x00};
    /**
     * Indexed by a nibble value 0 to 15 to give the upper-case hex digit written into the last two
     * bytes of nullEscape.
     */
    private static final byte[] HEX_DIGITS = "0123456789ABCDEF".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    // A CR not followed by LF is written as "=0D", with a soft break in front when the line is too long.
    private byte[] crEscapeBreak = new byte[]{0x3D, 0x0D, 0x0A, 0x3D, 0x30, 0x44};
    /**
     * Used alone by writeCarriageReturn when a held CR is closed on a final call with no input
     * left.
     */
    private byte[] crEscape = new byte[]{0x3D, 0x30, 0x44};
    /**
     * Written whenever lineLength reaches maxLineLength, and once at the end of a final call if
     * the last line is not empty.
     */
    private byte[] softBreak = new byte[]{0x3D, 0x0D, 0x0A};
    /**
     * Template array whose bytes from pendingPos to its end still have to be written; process
     * flushes them before doing anything else.
     */
    private byte[] pending;
    private int pendingPos;
    // Step to resume on the next call when the input ended inside a CR, space or tab sequence,
    // or when the final soft break did not fit into the output.
    private int state;
    /**
     * STATE_CR_EOL means a CR was consumed and the next input byte decides between a raw line
     * break and an escaped CR. The SOFT_BREAK states hold a space or tab not yet written, and the
     * LINE_BREAK states hold a consumed space or tab followed by a consumed CR.
     */
    private static final int STATE_CR_EOL = 0x1;
    private static final int STATE_SPACE_SOFT_BREAK = 0x2;
    private static final int STATE_SPACE_LINE_BREAK = 0x3;
    private static final int STATE_TAB_SOFT_BREAK = 0x4;
    private static final int STATE_TAB_LINE_BREAK = 0x5;
    /**
     * Set only by a final call that ended with a full output, so the closing soft break is written
     * at the start of the next call.
     */
    private static final int STATE_RESERVED_SOFT_BREAK = 0x6;

    public int getLineLength()
    {
        return lineLength;
    }

    public void setLineLength(int value)
    {
        lineLength = value;
    }


    /**
     * Clones the encoder with super.clone and gives the copy the pending array produced by
     * Array.deepClone. The copy can then flush the leftover bytes from the same pendingPos, and it
     * resumes from the same state.
     */
    @Override final ByteCodec copy() throws CloneNotSupportedException
    {
        QuotedPrintableEncoder copy = TypeUtil.cast(super.clone(), QuotedPrintableEncoder.class);
        if (pending != null)
        {
            copy.pending = TypeUtil.cast(Array.unboxing(((Array)Array.boxing(pending).deepClone())), byte[].class);
            copy.pendingPos = this.pendingPos;
        }

        copy.state = this.state;
        return copy;
    }

    /**
     * Lines reaching this length receive a soft break, and escapes that would pass it get a soft
     * break in front of them.
     */
    void setMaxLineLength(int value)
    {
        maxLineLength = value;
    }


    /**
     * Reads input[pos, pos+len) and writes into output[outPos, outPos+outLen). The work runs in
     * order: flush pending, resume any held state, encode bytes until either side runs out, then
     * on a final call finish held sequences and add the closing soft break. Each step that stops
     * early returns with the counts so far and Completed false.
     */
    @Override final void process(byte[] input, int pos, int len, byte[] output, int outPos, int outLen, boolean fin, CodecProgress decodeResult)
    {
        ByteCodec.validateArguments(input, pos, len, output, outPos, outLen);
        // The progress counts start as the absolute start positions and become counts read and
        // written by subtracting them from the final positions.
        decodeResult.setInputCount(pos);
        decodeResult.setOutputCount(outPos);
        int end = pos + len;
        // From here on outLen is the end position in the output.
        outLen += outPos;
        // Empty what is left in "pending"
        if (pending != null)
        {
            // pendingPos may already equal the length when an earlier call wrote the last byte;
            // then only the reference is cleared.
            if (pendingPos < Array.boxing(pending).getLength())
            {
                int num = MathUtil.min(Array.boxing(pending).getLength() - pendingPos, outLen - outPos);
                for (int i = 0; i < num; ++i)
                {
                    output[outPos++] = pending[pendingPos++];
                }

                // Adding the flushed bytes back undoes the negative lineLength set when pending
                // was filled.
                lineLength += num;
                // If still more waiting, we can return right here.
                if (pendingPos < Array.boxing(pending).getLength())
                {
                    // No input is read while earlier output is still waiting.
                    decodeResult.setInputCount(0);
                    decodeResult.setOutputCount(outPos - decodeResult.getOutputCount());
                    decodeResult.setCompleted(false);
                    return;
                }

                pendingPos = 0;
            }

            pending = null;
        }

        // Resumes the sequence left open by the previous call. Each helper returns false again if
        // input or output still runs out, and process then returns at once.
        switch (state)
        {
        case 0:
            break;
        case 1:
            // On a final call with nothing more to read, the held CR has no LF after it, so it is
            // written escaped.
            if (fin && pos == end)
            {
                writeCarriageReturn(output, outPos, decodeResult);
                return;
            }

            int[] posRef = new int[]{pos};
            int[] outPosRef = new int[]{outPos};
            if (!encodeCrlf(input, posRef, end, output, outPosRef, outLen)) 
            {
                pos = posRef[0];
                outPos = outPosRef[0];
                decodeResult.setInputCount(pos - decodeResult.getInputCount());
                decodeResult.setOutputCount(outPos - decodeResult.getOutputCount());
                decodeResult.setCompleted(false);
                return;
            }
            else 
            {
                pos = posRef[0];
                outPos = outPosRef[0];
            } 
            break;
        case 2:
            // A held space followed by the end of data is written raw, and this path adds no
            // closing soft break.
            if (fin && pos == end)
            {
                writeByte((byte)0x20, output, outPos, decodeResult);
                return;
            }

            int[] posRef2 = new int[]{pos};
            int[] outPosRef2 = new int[]{outPos};
            if (!encodeWhitespace((byte)0x20, input, posRef2, end, output, outPosRef2, outLen)) 
            {
                pos = posRef2[0];
                outPos = outPosRef2[0];
                decodeResult.setInputCount(pos - decodeResult.getInputCount());
                decodeResult.setOutputCount(outPos - decodeResult.getOutputCount());
                decodeResult.setCompleted(false);
                return;
            }
            else 
            {
                pos = posRef2[0];
                outPos = outPosRef2[0];
            } 
            break;
        case 3:
            // The space and CR were consumed already. A final call without input passes
            // nullEscape, whose first byte is '=' and not LF, so the space is written followed by
            // an escaped CR. The closing soft break is then still added below.
            if (fin && pos == end)
            {
                int[] heldOutPosRef = new int[]{outPos};
                encodeWhitespaceAtEol((byte)0x20, nullEscape, new int[]{0}, 1, output, heldOutPosRef, outLen);
                outPos = heldOutPosRef[0];
                break;
            }

            int[] posRef3 = new int[]{pos};
            int[] outPosRef3 = new int[]{outPos};
            if (!encodeWhitespaceAtEol((byte)0x20, input, posRef3, end, output, outPosRef3, outLen)) 
            {
                pos = posRef3[0];
                outPos = outPosRef3[0];
                decodeResult.setInputCount(pos - decodeResult.getInputCount());
                decodeResult.setOutputCount(outPos - decodeResult.getOutputCount());
                decodeResult.setCompleted(false);
                return;
            }
            else 
            {
                pos = posRef3[0];
                outPos = outPosRef3[0];
            } 
            break;
            
        case 4:
            if (fin && pos == end)
            {
                writeByte((byte)0x09, output, outPos, decodeResult);
                return;
            }

            int[] posRef4 = new int[]{pos};
            int[] outPosRef4 = new int[]{outPos};
            if (!encodeWhitespace((byte)0x09, input, posRef4, end, output, outPosRef4, outLen)) 
            {
                pos = posRef4[0];
                outPos = outPosRef4[0];
                decodeResult.setInputCount(pos - decodeResult.getInputCount());
                decodeResult.setOutputCount(outPos - decodeResult.getOutputCount());
                decodeResult.setCompleted(false);
                return;
            }
            else 
            {
                pos = posRef4[0];
                outPos = outPosRef4[0];
            } 
            break;
        case 5:
            // Same as the held space with CR above, for a held tab.
            if (fin && pos == end)
            {
                int[] heldOutPosRef = new int[]{outPos};
                encodeWhitespaceAtEol((byte)0x09, nullEscape, new int[]{0}, 1, output, heldOutPosRef, outLen);
                outPos = heldOutPosRef[0];
                break;
            }

            int[] posRef5 = new int[]{pos};
            int[] outPosRef12 = new int[]{outPos};
            if (!encodeWhitespaceAtEol((byte)0x09, input, posRef5, end, output, outPosRef12, outLen)) 
            {
                pos = posRef5[0];
                outPos = outPosRef12[0];
                decodeResult.setInputCount(pos - decodeResult.getInputCount());
                decodeResult.setOutputCount(outPos - decodeResult.getOutputCount());
                decodeResult.setCompleted(false);
                return;
            }
            else 
            {
                pos = posRef5[0];
                outPos = outPosRef12[0];
            } 
            break;
        // Writes the soft break owed by a previous final call; no input is read in this case.
        case 6:
            int[] outPosRef5 = new int[]{outPos};
            if (!writeSoftBreak(output, outPosRef5, outLen)) 
            {
                outPos = outPosRef5[0];
                decodeResult.setInputCount(pos - decodeResult.getInputCount());
                decodeResult.setOutputCount(outPos - decodeResult.getOutputCount());
                decodeResult.setCompleted(false);
                return;
            }
            else 
            {
                outPos = outPosRef5[0];
            } 
            break;
        }
        // Every resume path that did not return has finished its sequence, so nothing is held any
        // more.
        state = 0;
        while (pos < end && outPos < outLen)
        {
            byte ch = input[pos++];
            // Printable characters other than '=' and '.' are copied as they are.
            if ((ch & 0xff) > 0x20 && (ch & 0xff) < 0x7F && ch != 0x3D && ch != 0x2E)
            {
                output[outPos++] = ch;
                lineLength++;
            }
            else
            {
                // A bare LF is escaped so it is not read as a line break. When the escape does not
                // fit on the line (lineLength + 3 > maxLineLength, e.g. 73 + 3 > 75), all 9
                // template bytes are used, otherwise the last 6. Both forms end with a soft break,
                // which is why lineLength becomes 0.
                if (ch == 0x0A)
                {
                    int num = lineLength + 3 > maxLineLength ? 9 : 6;
                    if (outPos + num <= outLen)
                    {
                        Array.copy(Array.boxing(lineFeedEscape), Array.boxing(lineFeedEscape).getLength() - num, Array.boxing(output), outPos, num);
                        outPos += num;
                        lineLength = 0;
                        continue;
                    }

                    // Only part fits: the rest of the chosen tail stays in pending for the next
                    // call.
                    pending = lineFeedEscape;
                    pendingPos = Array.boxing(pending).getLength() - num;
                    while (pendingPos < Array.boxing(pending).getLength() && outPos < outLen)
                    {
                        output[outPos++] = pending[pendingPos++];
                    }

                    lineLength = pendingPos - Array.boxing(pending).getLength();
                    break;
                }

                if (ch == 0x0D)
                {
                    // The CR is already consumed, and encodeCrlf looks at the byte that follows
                    // it.
                    int[] crPosRef = new int[]{pos};
                    int[] crOutPosRef = new int[]{outPos};
                    boolean encoded = encodeCrlf(input, crPosRef, end, output, crOutPosRef, outLen);
                    pos = crPosRef[0];
                    outPos = crOutPosRef[0];
                    if (!encoded)
                    {
                        break;
                    }
                }
                else
                {
                    // Any other byte reaching here, including '=', '.', control bytes and bytes
                    // from 0x7F up, becomes a three-byte hex escape.
                    if (ch != 0x20 && ch != 0x09)
                    {
                        // For example '.' (0x2E) fills the last two template bytes with '2' and
                        // 'E', giving "=2E". If lineLength + 3 exceeds maxLineLength, the 6-byte
                        // tail also puts a soft break in front.
                        int num = lineLength + 3 > maxLineLength ? 6 : 3;
                        nullEscape[4] = HEX_DIGITS[(ch & 0xff) >> 4];
                        nullEscape[5] = HEX_DIGITS[ch & 0xff & 0xf];
                        if (outPos + num <= outLen)
                        {
                            Array.copy(Array.boxing(nullEscape), Array.boxing(nullEscape).getLength() - num, Array.boxing(output), outPos, num);
                            outPos += num;
                            if (num == 6)
                            {
                                // The new line holds only the three escape bytes that follow the
                                // soft break.
                                lineLength = 3;
                                continue;
                            }

                            lineLength += 3;
                            continue;
                        }

                        pending = nullEscape;
                        pendingPos = Array.boxing(pending).getLength() - num;
                        while (pendingPos < Array.boxing(pending).getLength() && outPos < outLen)
                        {
                            output[outPos++] = pending[pendingPos++];
                        }

                        if (num == 6)
                        {
                            // Leaves lineLength so that flushing the rest of pending makes it 3,
                            // the escape's length on the new line.
                            lineLength = pendingPos - Array.boxing(pending).getLength() + 3;
                            break;
                        }

                        lineLength += pendingPos - Array.boxing(pending).getLength() + num;
                        break;
                    }

                    // A space or tab: its output depends on the next bytes, so encodeWhitespace
                    // decides and may hold it in state.
                    int[] wsPosRef = new int[]{pos};
                    int[] wsOutPosRef = new int[]{outPos};
                    boolean encoded = encodeWhitespace(ch, input, wsPosRef, end, output, wsOutPosRef, outLen);
                    pos = wsPosRef[0];
                    outPos = wsOutPosRef[0];
                    if (!encoded)
                    {
                        break;
                    }
                }
            }

            // When lineLength reaches maxLineLength (75 by default) after a written unit, a soft
            // break ends the line.
            if (lineLength < maxLineLength)
            {
                continue;
            }

            // Line is full: insert a soft break.
            if (outPos + 3 <= outLen)
            {
                Array.copy(Array.boxing(softBreak), 0, Array.boxing(output), outPos, Array.boxing(softBreak).getLength());
                outPos += Array.boxing(softBreak).getLength();
                lineLength = 0;
                continue;
            }

            // A partial soft break keeps its remainder in pending and stops the loop.
            pending = softBreak;
            pendingPos = 0;
            while (pendingPos < Array.boxing(pending).getLength() && outPos < outLen)
            {
                output[outPos++] = pending[pendingPos++];
            }

            lineLength = pendingPos - Array.boxing(pending).getLength();
            break;
        }

        // A sequence held in state here has no later byte. Each case passes nullEscape with end 1
        // as a one-byte input whose first byte is '=', so the helper takes the branch where no LF
        // or CR follows. A held CR is escaped, and a held space or tab is written raw or followed
        // by an escaped CR.
        if (fin && pos == end)
        {
            int tempPos = 0;
            switch (state)
            {
                case STATE_CR_EOL:
                    int[] tempPosRef = new int[]{tempPos};
                    int[] outPosRef6 = new int[]{outPos};
                    encodeCrlf(nullEscape, tempPosRef, 1, output, outPosRef6, outLen);
                    tempPos = tempPosRef[0];
                    outPos = outPosRef6[0]; 
                    break;
                case STATE_SPACE_SOFT_BREAK:
                    int[] tempPosRef2 = new int[]{tempPos};
                    int[] outPosRef7 = new int[]{outPos};
                    encodeWhitespace((byte)0x20, nullEscape, tempPosRef2, 1, output, outPosRef7, outLen);
                    tempPos = tempPosRef2[0];
                    outPos = outPosRef7[0];
                    break;
                case STATE_TAB_SOFT_BREAK:
                    int[] tempPosRef3 = new int[]{tempPos};
                    int[] outPosRef8 = new int[]{outPos};
                    encodeWhitespace((byte)0x09, nullEscape, tempPosRef3, 1, output, outPosRef8, outLen);
                    tempPos = tempPosRef3[0];
                    outPos = outPosRef8[0];
                    break;
                case STATE_SPACE_LINE_BREAK:
                    int[] tempPosRef4 = new int[]{tempPos};
                    int[] outPosRef9 = new int[]{outPos};
                    encodeWhitespaceAtEol((byte)0x20, nullEscape, tempPosRef4, 1, output, outPosRef9, outLen);
                    tempPos = tempPosRef4[0];
                    outPos = outPosRef9[0];
                    break;
                case STATE_TAB_LINE_BREAK:
                    int[] tempPosRef5 = new int[]{tempPos};
                    int[] outPosRef10 = new int[]{outPos};
                    encodeWhitespaceAtEol((byte)0x09, nullEscape, tempPosRef5, 1, output, outPosRef10, outLen);
                    tempPos = tempPosRef5[0];
                    outPos = outPosRef10[0];
                    break;
            }
            state = 0;

            // Ends the data with a soft break when the last line has content, counting bytes still
            // in pending. If the output is full, STATE_RESERVED_SOFT_BREAK defers the break to the
            // next call, after pending is flushed.
            if (lineLength > 0 || pending != null && lineLength + Array.boxing(pending).getLength() - pendingPos > 0)
            {
                if (outPos == outLen)
                {
                    state = STATE_RESERVED_SOFT_BREAK;
                }
                else
                {
                    int[] outPosRef11 = new int[]{outPos};
                    writeSoftBreak(output, outPosRef11, outLen);
                    outPos = outPosRef11[0];
                }
            }
        }

        decodeResult.setOutputCount(outPos - decodeResult.getOutputCount());
        decodeResult.setInputCount(pos - decodeResult.getInputCount());
        // Completed is reported only when all input is read, pending is flushed and no state is
        // held.
        decodeResult.setCompleted(pos == end && (pending == null || pendingPos >= Array.boxing(pending).getLength()) && state == 0);
    }

    @Override final void reset()
    {
        // Drops leftover output and held state; maxLineLength and the template arrays keep their
        // contents.
        pendingPos = 0;
        pending = null;
        lineLength = 0;
        state = 0;
    }

    /// 
    /// Returns false when the input or the output ran out before the sequence was complete.
    /// 
    private boolean encodeCrlf(byte[] input, int[] posRef, int end, byte[] output, int[] outPosRef, int outLen)
    {
        // Called with posRef just past a CR. A following LF is copied with the CR as a hard line
        // break, resetting lineLength. Any other byte is left unread and the CR is escaped.
        if (posRef[0] < end)
        {
            if (input[posRef[0]] == 0x0A)
            {
                ++posRef[0];
                output[outPosRef[0]++] = 0x0D;
                if (outPosRef[0] < outLen) 
                {
                    output[outPosRef[0]++] = 0x0A;
                    lineLength = 0;
                }
                else
                {
                    // The LF is left pending as the last byte of the template.
                    pending = nullEscape;
                    pendingPos = Array.boxing(pending).getLength() - 1;
                    pending[pendingPos] = 0x0A;
                    // -1 so that flushing the single pending LF leaves lineLength at 0.
                    lineLength = -1;
                    return false;
                }
            }
            else
            {
                // An escape that would pass maxLineLength gets the 6-byte form with a soft break
                // in front, after which the line holds 3 bytes.
                int num = lineLength + 3 > maxLineLength ? 6 : 3;
                if (outPosRef[0] + num <= outLen)
                {
                    Array.copy(Array.boxing(crEscapeBreak), Array.boxing(crEscapeBreak).getLength() - num, Array.boxing(output), outPosRef[0], num);
                    outPosRef[0] += num;
                    if (num == 6) 
                    {
                        lineLength = 3;
                    }
                    else 
                    {
                        lineLength += 3;
                    }
                }
                else
                {
                    pending = crEscapeBreak;
                    pendingPos = Array.boxing(pending).getLength() - num;
                    while (pendingPos < Array.boxing(pending).getLength() && outPosRef[0] < outLen) 
                    {
                        output[outPosRef[0]++] = pending[pendingPos++];
                    }

                    if (num == 6) 
                    {
                        lineLength = pendingPos - Array.boxing(pending).getLength() + 3;
                    }
                    else 
                    {
                        lineLength += pendingPos - Array.boxing(pending).getLength() + num;
                    }

                    return false;
                }
            }
        }
        else
        {
            // No byte after the CR yet: the CR stays held and nothing is written.
            state = STATE_CR_EOL;
            return false;
        }

        return true;
    }

    /// 
    /// Returns false when the input or the output ran out before the sequence was complete.
    /// 
    private boolean encodeWhitespace(byte ch, byte[] input, int[] posRef, int end, byte[] output, int[] outPosRef, int outLen)
    {
        // Called with posRef just past a space or tab. A CR after it is consumed and handed to
        // encodeWhitespaceAtEol. Any other byte is left for the main loop and the whitespace is
        // written raw.
        if (posRef[0] < end)
        {
            if (input[posRef[0]] == 0x0D)
            {
                ++posRef[0];
                return encodeWhitespaceAtEol(ch, input, posRef, end, output, outPosRef, outLen);
            }
            else
            {
                output[outPosRef[0]++] = ch;
                ++lineLength;
            }
        }
        else
        {
            // Input ended: the whitespace is held unwritten until the next byte shows whether a
            // line end follows.
            state = ch == 0x20 ? STATE_SPACE_SOFT_BREAK : STATE_TAB_SOFT_BREAK;
            return false;
        }

        return true;
    }

    /// 
    /// Returns false when the input or the output ran out before the sequence was complete.
    /// 
    /// <remarks>A space or tab before CR LF is escaped ("=20", "=09").</remarks>
    private boolean encodeWhitespaceAtEol(byte ch, byte[] input, int[] posRef, int end, byte[] output, int[] outPosRef, int outLen)
    {
        // Called with posRef past the whitespace and a CR. With an LF next, the whitespace is
        // escaped together with the line break.
        if (posRef[0] < end)
        {
            if (input[posRef[0]] == 0x0A)
            {
                ++posRef[0];
                if (lineLength + 3 > maxLineLength) 
                {
                    pending = ch == 0x20 ? spaceLineBreak : tabLineBreak;
                }
                else 
                {
                    pending = ch == 0x20 ? spaceSoftBreak : tabSoftBreak;
                }

                // The whole template fits, so pending is cleared because it only served to pick
                // the template.
                if (outPosRef[0] + Array.boxing(pending).getLength() <= outLen)
                {
                    Array.copy(Array.boxing(pending), 0, Array.boxing(output), outPosRef[0], Array.boxing(pending).getLength());
                    outPosRef[0] += Array.boxing(pending).getLength();
                    lineLength = 0;
                    pending = null;
                }
                else
                {
                    // Otherwise the template is written as far as it fits and the rest stays in
                    // pending, with lineLength negative by that rest.
                    pendingPos = 0;
                    while (pendingPos < Array.boxing(pending).getLength() && outPosRef[0] < outLen) 
                    {
                        output[outPosRef[0]++] = pending[pendingPos++];
                    }

                    lineLength = pendingPos - Array.boxing(pending).getLength();
                    return false;
                }
            }
            else
            {
                // The whitespace is written as is, followed by the escaped lone CR.
                output[outPosRef[0]++] = ch;
                // The whitespace byte already added one, so the check uses lineLength + 4. For
                // example, with lineLength 72, 76 > 75 selects the 6-byte form, and the new line
                // then holds 3 bytes.
                int num = lineLength + 4 > maxLineLength ? 6 : 3;
                if (outPosRef[0] + num <= outLen)
                {
                    Array.copy(Array.boxing(crEscapeBreak), Array.boxing(crEscapeBreak).getLength() - num, Array.boxing(output), outPosRef[0], num);
                    outPosRef[0] += num;
                    if (num == 6) 
                    {
                        lineLength = 3;
                    }
                    else 
                    {
                        lineLength += 4;
                    }
                }
                else
                {
                    pending = crEscapeBreak;
                    pendingPos = Array.boxing(pending).getLength() - num;
                    while (pendingPos < Array.boxing(pending).getLength() && outPosRef[0] < outLen) 
                    {
                        output[outPosRef[0]++] = pending[pendingPos++];
                    }

                    if (num == 6) 
                    {
                        lineLength = pendingPos - Array.boxing(pending).getLength() + 3;
                    }
                    else 
                    {
                        lineLength += pendingPos - Array.boxing(pending).getLength() + 4;
                    }

                    return false;
                }
            }
        }
        else
        {
            // The CR is consumed but the byte after it is not yet known.
            state = ch == 0x20 ? STATE_SPACE_LINE_BREAK : STATE_TAB_LINE_BREAK;
            return false;
        }

        return true;
    }

    /// 
    /// Returns false when the output ran out before the soft break was complete.
    /// 
    private boolean writeSoftBreak(byte[] output, int[] outPosRef, int outLen)
    {
        // Writes the three soft-break bytes or, when fewer places remain, as many as fit with the
        // rest in pending; lineLength is 0 once all three are out.
        if (outPosRef[0] + 3 <= outLen)
        {
            Array.copy(Array.boxing(softBreak), 0, Array.boxing(output), outPosRef[0], Array.boxing(softBreak).getLength());
            outPosRef[0] += Array.boxing(softBreak).getLength();
            lineLength = 0;
        }
        else
        {
            pending = softBreak;
            pendingPos = 0;
            while (pendingPos < Array.boxing(pending).getLength() && outPosRef[0] < outLen) 
            {
                output[outPosRef[0]++] = pending[pendingPos++];
            }

            lineLength = pendingPos - Array.boxing(pending).getLength();
            return false;
        }

        return true;
    }

    /**
     * Ends a held space or tab on a final call. It writes at outPos and reports no byte read and
     * one written.
     */
    private void writeByte(byte b, byte[] output, int outPos, CodecProgress decodeResult)
    {
        output[outPos] = b;
        decodeResult.setInputCount(0);
        decodeResult.setOutputCount(outPos + 1 - decodeResult.getOutputCount());
        state = 0;
    }

    private void writeCarriageReturn(byte[] output, int outPos, CodecProgress decodeResult)
    {
        // Writes the three-byte escaped CR at outPos for a CR held when a final call has no input.
        // It reports nothing read and three bytes written, and clears state.
        Array.copy(Array.boxing(crEscape), 0, Array.boxing(output), outPos, Array.boxing(crEscape).getLength());
        decodeResult.setInputCount(0);
        decodeResult.setOutputCount(outPos + Array.boxing(crEscape).getLength() - decodeResult.getOutputCount());
        state = 0;
    }

}

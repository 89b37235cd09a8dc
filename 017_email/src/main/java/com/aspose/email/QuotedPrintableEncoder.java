/*
 * Encodes a byte stream chunk by chunk into a line-limited escaped form. Bytes 33 to 126, other
 * than 0x3d and 0x2e, pass through unchanged; every other byte becomes a three-byte escape that
 * ends in two digits from hexDigits. softBreakSequence is inserted whenever the current line
 * reaches maxLineLength. encode is the entry point, and it hands the bytes 0x0d, 0x20 and 0x09 to
 * encodeCrLf, encodeWhitespace and encodeWhitespaceBeforeEol, which look one byte ahead to decide
 * how a line end is written. Output that does not fit is parked in pendingBytes, and a lookahead
 * cut off by the end of input is parked as a code in pendingState; both are finished first on the
 * next encode call, and reset clears them for a new stream.
 */
package com.aspose.email;

/**
 * Cloneable so that copy can start from super.clone() and then detach pendingBytes.
 */
class QuotedPrintableEncoder extends BaseEncoder implements Cloneable {

    /**
     * Width at which a soft break is forced: 75 unless setMaxLineLength changes it. Escapes test
     * lineLength + 3 against it, so a three-byte escape is never split by the limit.
     */
    private int maxLineLength = 75;

    /**
     * Returns the position on the current output line. It is negative while pendingBytes still
     * holds unwritten bytes of a line end or escape.
     */
    public int getLineLength() {
        return lineLength;
    }


    /**
     * Lets a caller start as if the line already held that many bytes, so the first soft break
     * comes sooner. encode reads and updates this same field.
     */
    public void setLineLength(int lineLength) {
        this.lineLength = lineLength;
    }


    /**
     * Bytes written on the current output line. When a sequence is only partly written, it is set
     * to minus the bytes still owed, so flushing them brings it to the right value.
     */
    private int lineLength;

    public QuotedPrintableEncoder() {
    }

    /**
     * Written for each 0x0a input byte. Normally its last six bytes are copied; all nine are
     * copied when lineLength + 3 exceeds maxLineLength. Either way the line restarts at zero.
     */
    private byte[] lfSequence = new byte[] { 0x3d, 0x0d, 0x0a, 0x3d, 0x30, 0x41, 0x3d, 0x0d, 0x0a };

    /**
     * Copied whole when 0x20, 0x0d and 0x0a arrive in a row and the line still has room for three
     * more bytes.
     */
    private byte[] spaceEolSequence = new byte[] { 0x3d, 0x32, 0x30, 0x0d, 0x0a };

    /**
     * Used in place of spaceEolSequence when lineLength + 3 exceeds maxLineLength.
     */
    private byte[] spaceSoftBreakSequence = new byte[] { 0x3d, 0x0d, 0x0a, 0x20, 0x0d, 0x0a };

    /**
     * Counterpart of spaceEolSequence for the byte 0x09.
     */
    private byte[] tabEolSequence = new byte[] { 0x3d, 0x30, 0x39, 0x0d, 0x0a };

    /**
     * Counterpart of spaceSoftBreakSequence for the byte 0x09.
     */
    private byte[] tabSoftBreakSequence = new byte[] { 0x3d, 0x0d, 0x0a, 0x09, 0x0d, 0x0a };

    /**
     * Shared scratch buffer, and its contents change during encoding. Its first three bytes match
     * softBreakSequence; indices 4 and 5 are overwritten with the hex digits of each escaped byte;
     * index 5 can hold a deferred 0x0a. It also serves as a dummy one-byte input when the stream
     * ends.
     */
    private byte[] nulSequence = new byte[] { 0x3d, 0x0d, 0x0a, 0x3d, 0x00, 0x00 };

    /**
     * Escape for a 0x0d that is not followed by 0x0a. Its last three bytes are used normally, and
     * all six when the line is too full, which puts a soft break first.
     */
    private byte[] crSequence = new byte[] { 0x3d, 0x0d, 0x0a, 0x3d, 0x30, 0x44 };

    /**
     * Same bytes as the tail of crSequence. emitTrailingCr writes it when the stream ends right
     * after a 0x0d.
     */
    private byte[] crEncoding = new byte[] { 0x3d, 0x30, 0x44 };

    /**
     * Appended whenever lineLength reaches maxLineLength, and once more at end of stream if the
     * last line is not empty.
     */
    private byte[] softBreakSequence = new byte[] { 0x3d, 0x0d, 0x0a };

    // Bytes that did not fit into the output buffer yet.
    private byte[] pendingBytes;

    /**
     * Index of the next byte of pendingBytes to write. Sequences that start with their short form
     * begin at length minus len, not at 0.
     */
    private int pendingIndex;

    // Work left over from the previous call when the input ended in the middle of a sequence.
    private int pendingState;

    /**
     * Gives the clone its own copy of pendingBytes. That array usually points at one of this
     * instance's sequence arrays, such as nulSequence, which encode rewrites. pendingIndex goes
     * with it, and pendingState is carried over so the clone resumes the same half-finished
     * sequence.
     */
    @Override
    final BaseEncoder copy() throws CloneNotSupportedException {
        QuotedPrintableEncoder result = com.aspose.email.internal.util.TypeUtils.tryCast(super.clone(), QuotedPrintableEncoder.class);
        if (pendingBytes != null) {
            result.pendingBytes = com.aspose.email.internal.util.TypeUtils.tryCast(com.aspose.email.system.Array.unboxing((com.aspose.email.system.Array)com.aspose.email.system.Array.boxing(pendingBytes).deepClone()), byte[].class);
            result.pendingIndex = pendingIndex;
        }

        result.pendingState = pendingState;
        return result;
    }

    /**
     * Takes effect at the next length check; bytes already on the line are not rewrapped.
     */
    void setMaxLineLength(int value) {
        maxLineLength = value;
    }

    /** 
     Overridden from BaseEncoder.
    */
    @Override
    final void encode(byte[] input, int inOffset, int inLength, byte[] output, int outOffset, int outLength, boolean eof, CodecProgress progress) {
        validateArgs(input, inOffset, inLength, output, outOffset, outLength);
        // Both positions start at the offsets. Each exit sets them to the difference from these
        // starts, so progress ends up holding the counts of bytes consumed and produced.
        progress.setInputPos(inOffset);
        progress.setOutputPos(outOffset);
        int inEnd = inOffset + inLength;
        int outEnd = outOffset + outLength;
        // Bytes deferred by an earlier call must be written before any new input, or the output
        // order would break.
        if (pendingBytes != null) {
            if (pendingIndex < com.aspose.email.system.Array.boxing(pendingBytes).getLength()) {
                // Writes as many as fit, e.g. 4 owed bytes with outLength 2 writes 2.
                int count = com.aspose.email.internal.util.MathUtil.min(com.aspose.email.system.Array.boxing(pendingBytes).getLength() - pendingIndex, outLength);
                for (int idx = 0; idx < count; idx++) {
                    output[outOffset++] = pendingBytes[pendingIndex++];
                }

                int rest = outLength - count;
                // lineLength was set to minus the unwritten count when these bytes were deferred.
                // For example, two of lfSequence's six-byte form written earlier gives 5 - 9 = -4;
                // writing the other four here gives 0.
                lineLength += count;
                // Output is full again, so the call returns with no input consumed and progress
                // marked incomplete.
                if (pendingIndex < com.aspose.email.system.Array.boxing(pendingBytes).getLength()) {
                    progress.setInputPos(0);
                    progress.setOutputPos(outOffset - progress.getOutputPos());
                    progress.setComplete(false);
                    return;
                }

                pendingIndex = 0;
            }

            // Cleared so the completion test at the end sees nothing pending.
            pendingBytes = null;
        }

        // Resolves a lookahead that the previous call could not finish because its input ran out.
        if (pendingState != 0) {
            switch (pendingState) {
                // The previous input ended with 0x0d. At end of stream with no new bytes it
                // becomes the three-byte escape; otherwise encodeCrLf decides using the first new
                // byte.
                case 1:
                {
                    if (eof && inOffset == inEnd) {
                        emitTrailingCr(output, outOffset, progress);
                        return;
                    }

                    {
                        int[] inRef = new int[] { inOffset };
                        int[] outRef = new int[] { outOffset };
                        boolean failed = !encodeCrLf(input, inRef, inEnd, output, outRef, outEnd);
                                    inOffset = inRef[0];
                                    outOffset = outRef[0];
                        if (failed)
                        {
                            progress.setInputPos(inOffset - progress.getInputPos());
                            progress.setOutputPos(outOffset - progress.getOutputPos());
                            progress.setComplete(false);
                            return;
                        }
                    }

                    break;
                }
                // The previous input ended with 0x20. At end of stream it is written as a plain
                // byte; otherwise encodeWhitespace looks at the new first byte.
                case 2:
                {
                    if (eof && inOffset == inEnd) {
                        emitSingleByte((byte)0x20, output, outOffset, progress);
                        return;
                    }

                    {
                        int[] inRef = new int[] { inOffset };
                        int[] outRef = new int[] { outOffset };
                        boolean failed = !encodeWhitespace((byte)0x20, input, inRef, inEnd, output, outRef, outEnd);
                                    inOffset = inRef[0];
                                    outOffset = outRef[0];
                        if (failed)
                        {
                            progress.setInputPos(inOffset - progress.getInputPos());
                            progress.setOutputPos(outOffset - progress.getOutputPos());
                            progress.setComplete(false);
                            return;
                        }
                    }

                    break;
                }
                case 3:
                {
                    // At end of stream, nulSequence is used as input whose first byte, 0x3d, is
                    // not 0x0a. encodeWhitespaceBeforeEol therefore writes the 0x20 and escapes
                    // the held 0x0d, and the break lets the end-of-stream tail add the final soft
                    // break.
                    if (eof && inOffset == inEnd) {
                        int[] inRef = new int[] { 0 };
                        int[] outRef = new int[] { outOffset };
                        boolean unused = encodeWhitespaceBeforeEol((byte)0x20, nulSequence, inRef, 1, output, outRef, outEnd);
                        outOffset = outRef[0];
                        break;
                    }

                    {
                        int[] inRef = new int[] { inOffset };
                        int[] outRef = new int[] { outOffset };
                        boolean failed = !encodeWhitespaceBeforeEol((byte)0x20, input, inRef, inEnd, output, outRef, outEnd);
                                    inOffset = inRef[0];
                                    outOffset = outRef[0];
                        if (failed)
                        {
                            progress.setInputPos(inOffset - progress.getInputPos());
                            progress.setOutputPos(outOffset - progress.getOutputPos());
                            progress.setComplete(false);
                            return;
                        }
                    }

                    break;
                }
                // Same handling as case 2, for a held 0x09.
                case 4:
                {
                    if (eof && inOffset == inEnd) {
                        emitSingleByte((byte)0x09, output, outOffset, progress);
                        return;
                    }

                    {
                        int[] inRef = new int[] { inOffset };
                        int[] outRef = new int[] { outOffset };
                        boolean failed = !encodeWhitespace((byte)0x09, input, inRef, inEnd, output, outRef, outEnd);
                                    inOffset = inRef[0];
                                    outOffset = outRef[0];
                        if (failed)
                        {
                            progress.setInputPos(inOffset - progress.getInputPos());
                            progress.setOutputPos(outOffset - progress.getOutputPos());
                            progress.setComplete(false);
                            return;
                        }
                    }

                    break;
                }
                // Same handling as case 3, for 0x09 followed by 0x0d.
                case 5:
                {
                    if (eof && inOffset == inEnd) {
                        int[] inRef = new int[] { 0 };
                        int[] outRef = new int[] { outOffset };
                        boolean unused = encodeWhitespaceBeforeEol((byte)0x09, nulSequence, inRef, 1, output, outRef, outEnd);
                        outOffset = outRef[0];
                        break;
                    }

                    {
                        int[] inRef = new int[] { inOffset };
                        int[] outRef = new int[] { outOffset };
                        boolean failed = !encodeWhitespaceBeforeEol((byte)0x09, input, inRef, inEnd, output, outRef, outEnd);
                                    inOffset = inRef[0];
                                    outOffset = outRef[0];
                        if (failed)
                        {
                            progress.setInputPos(inOffset - progress.getInputPos());
                            progress.setOutputPos(outOffset - progress.getOutputPos());
                            progress.setComplete(false);
                            return;
                        }
                    }

                    break;
                }
                // A previous end-of-stream call had no room for the final soft break, so it is
                // written here before anything else.
                case 6:
                {
                    {
                        int[] outRef = new int[] { outOffset };
                        boolean failed = !writeSoftBreak(output, outRef, outEnd);
                                    outOffset = outRef[0];
                        if (failed)
                        {
                            progress.setInputPos(inOffset - progress.getInputPos());
                            progress.setOutputPos(outOffset - progress.getOutputPos());
                            progress.setComplete(false);
                            return;
                        }
                    }

                    break;
                }
            }
            // Reached only when the held lookahead was fully resolved; every failure above returns
            // first.
            pendingState = 0;
        }

        int idx = inOffset;
        int outIdx = outOffset;
        // Each pass needs at least one free output byte, because the helpers write their first
        // byte without a bounds check.
        while (idx < inEnd && outIdx < outEnd) {
            byte b = input[idx++];
            // The test uses the unsigned value, so bytes at or above 0x80 are escaped, not passed.
            // For example, 0x41 passes, while 0x3d, 0x2e, 0x20 and control bytes go to the
            // branches below.
            if (((b & 0xff) > 32) && ((b & 0xff) < 127) && b != 0x3d && b != 0x2e) {
                output[outIdx++] = b;
                lineLength++;
            } else {
                if (b == 0x0a) {
                    // Nine bytes when the line cannot take three more, e.g. lineLength 73 with
                    // maxLineLength 75 gives 76 > 75; otherwise six.
                    int len = (lineLength + 3 > maxLineLength) ? 9 : 6;
                    if (outIdx + len <= outEnd) {
                        com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(lfSequence), com.aspose.email.system.Array.boxing(lfSequence).getLength() - len, com.aspose.email.system.Array.boxing(output), outIdx, len);
                        outIdx += len;
                        lineLength = 0;
                        continue;
                    }

                    // Writes the part that fits and leaves the rest for the next call.
                    pendingBytes = lfSequence;
                    pendingIndex = com.aspose.email.system.Array.boxing(pendingBytes).getLength() - len;
                    while (pendingIndex < com.aspose.email.system.Array.boxing(pendingBytes).getLength() && outIdx < outEnd) {
                        output[outIdx++] = pendingBytes[pendingIndex++];
                    }

                    // Minus the bytes still owed, so the flush at the start of the next call
                    // brings lineLength to 0.
                    lineLength = pendingIndex - com.aspose.email.system.Array.boxing(pendingBytes).getLength();
                    break;
                } else if (b == 0x0d) {
                    boolean complete;
                    boolean encoded = false;
                    {
                        int[] inRef = new int[] { idx };
                        int[] outRef = new int[] { outIdx };
                        encoded = encodeCrLf(input, inRef, inEnd, output, outRef, outEnd);
                                        idx = inRef[0];
                                        outIdx = outRef[0];
                    }
                    complete = encoded;
                    // The helper either ran out of output or needs a byte beyond this input; its
                    // state is already saved.
                    if (!complete) {
                        break;
                    }
                } else if (b == 0x20 || b == 0x09) {
                    boolean complete;
                    boolean encoded = false;
                    {
                        int[] inRef = new int[] { idx };
                        int[] outRef = new int[] { outIdx };
                        encoded = encodeWhitespace(b, input, inRef, inEnd, output, outRef, outEnd);
                                        idx = inRef[0];
                                        outIdx = outRef[0];
                    }
                    complete = encoded;
                    if (!complete) {
                        break;
                    }
                } else {
                    // Six bytes put a soft break before the escape when fewer than three bytes fit
                    // on the line.
                    int len = (lineLength + 3 > maxLineLength) ? 6 : 3;
                    // High and low nibble of the unsigned byte, e.g. 0xC3 selects hexDigits[12]
                    // then hexDigits[3].
                    nulSequence[4] = hexDigits[((b & 0xff) >> 4)];
                    nulSequence[5] = hexDigits[(((b & 0xff) & 0xf))];
                    if (outIdx + len <= outEnd) {
                        com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(nulSequence), com.aspose.email.system.Array.boxing(nulSequence).getLength() - len, com.aspose.email.system.Array.boxing(output), outIdx, len);
                        outIdx += len;
                        // After the six-byte form, the new line holds only the three-byte escape.
                        if (len == 6) {
                            lineLength = 3;
                        } else {
                            lineLength += len;
                        }

                        continue;
                    }

                    // Deferring nulSequence is only correct because no other byte rewrites indices
                    // 4 and 5 before the flush.
                    pendingBytes = nulSequence;
                    pendingIndex = com.aspose.email.system.Array.boxing(pendingBytes).getLength() - len;
                    while (pendingIndex < com.aspose.email.system.Array.boxing(pendingBytes).getLength() && outIdx < outEnd) {
                        output[outIdx++] = pendingBytes[pendingIndex++];
                    }

                    // Example: six-byte form with four bytes written gives 4 - 6 + 3 = 1; the two
                    // bytes flushed later raise it to 3.
                    if (len == 6) {
                        lineLength = pendingIndex - com.aspose.email.system.Array.boxing(pendingBytes).getLength() + 3;
                    } else {
                        lineLength += pendingIndex - com.aspose.email.system.Array.boxing(pendingBytes).getLength() + len;
                    }

                    break;
                }
            }

            // Also reached after a literal byte, so a long run of literals wraps at exactly
            // maxLineLength bytes.
            if (lineLength >= maxLineLength) {
                if (outIdx + 3 <= outEnd) {
                    com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(softBreakSequence), 0, com.aspose.email.system.Array.boxing(output), outIdx, com.aspose.email.system.Array.boxing(softBreakSequence).getLength());
                    outIdx += com.aspose.email.system.Array.boxing(softBreakSequence).getLength();
                    lineLength = 0;
                } else {
                    // Partial soft break: as with other deferred bytes, lineLength goes negative
                    // by the bytes owed.
                    pendingBytes = softBreakSequence;
                    pendingIndex = 0;
                    while (pendingIndex < com.aspose.email.system.Array.boxing(pendingBytes).getLength() && outIdx < outEnd) {
                        output[outIdx++] = pendingBytes[pendingIndex++];
                    }

                    lineLength = pendingIndex - com.aspose.email.system.Array.boxing(pendingBytes).getLength();
                    break;
                }
            }
        }

        // Write back so both the end-of-stream handling and progress see how far this call got.
        inOffset = idx;
        outOffset = outIdx;
        // End of stream is only handled once all input is consumed; otherwise a later call
        // finishes it.
        if (eof && inOffset == inEnd) {
            int end = 0;
            switch (pendingState) {
                case 1:
                {
                    {
                        int[] inRef = new int[] { end };
                        int[] outRef = new int[] { outOffset };
                        encodeCrLf(nulSequence, inRef, 1, output, outRef, outEnd);
                                    idx = inRef[0];
                                    outOffset = outRef[0];
                    }

                    break;
                }
                case 2:
                {
                    {
                        int[] inRef = new int[] { end };
                        int[] outRef = new int[] { outOffset };
                        encodeWhitespace((byte)0x20, nulSequence, inRef, 1, output, outRef, outEnd);
                                    idx = inRef[0];
                                    outOffset = outRef[0];
                    }

                    break;
                }
                case 3:
                {
                    {
                        int[] inRef = new int[] { end };
                        int[] outRef = new int[] { outOffset };
                        encodeWhitespaceBeforeEol((byte)0x20, nulSequence, inRef, 1, output, outRef, outEnd);
                                    idx = inRef[0];
                                    outOffset = outRef[0];
                    }

                    break;
                }
                case 4:
                {
                    {
                        int[] inRef = new int[] { end };
                        int[] outRef = new int[] { outOffset };
                        encodeWhitespace((byte)0x09, nulSequence, inRef, 1, output, outRef, outEnd);
                                    idx = inRef[0];
                                    outOffset = outRef[0];
                    }

                    break;
                }
                case 5:
                {
                    {
                        int[] inRef = new int[] { end };
                        int[] outRef = new int[] { outOffset };
                        encodeWhitespaceBeforeEol((byte)0x09, nulSequence, inRef, 1, output, outRef, outEnd);
                                    idx = inRef[0];
                                    outOffset = outRef[0];
                    }

                    break;
                }
            }
            pendingState = 0;

            // A non-empty last line, counting bytes still pending, gets a closing soft break.
            if (lineLength > 0 || (pendingBytes != null && (lineLength + com.aspose.email.system.Array.boxing(pendingBytes).getLength() - pendingIndex) > 0)) {
                // With no free byte, the break is owed via pendingState 6 and written at the start
                // of the next call.
                if (outOffset == outEnd) {
                    pendingState = 6;
                } else {
                    int[] outRef = new int[] { outOffset };
                    boolean unused = writeSoftBreak(output, outRef, outEnd);
                                outOffset = outRef[0];
                }
            }
        }

        progress.setOutputPos(outOffset - progress.getOutputPos());
        progress.setInputPos(inOffset - progress.getInputPos());
        // Complete only when all input is consumed, no deferred bytes remain and no lookahead is
        // outstanding.
        progress.setComplete((inOffset == inEnd) && ((pendingBytes == null) || (pendingIndex >= com.aspose.email.system.Array.boxing(pendingBytes).getLength())) && pendingState == 0);
    }

    /** 
     Overridden from BaseEncoder.
    */
    @Override
    final void reset() {
        // Clears all state kept between calls, so the next encode starts a new stream at line
        // position zero.
        pendingIndex = 0;
        pendingBytes = null;
        lineLength = 0;
        pendingState = 0;
    }

    /**
     * Called after a 0x0d has been consumed. A following 0x0a makes the raw pair 0x0d 0x0a, which
     * ends the line; any other byte leaves the 0x0d escaped and that byte unconsumed. Returns
     * false when output ran out or the input ended.
     */
    private boolean encodeCrLf(byte[] input, int[] pdx, int end, byte[] output, int[] odx, int oend) {
        if (pdx[0] < end) {
            if (input[pdx[0]] == 0x0a) {
                pdx[0]++;
                // Written without a check because the caller guarantees one free output byte.
                output[odx[0]++] = 0x0d;
                if (odx[0] < oend) {
                    output[odx[0]++] = 0x0a;
                    lineLength = 0;
                    return true;
                }

                // Parks the 0x0a alone in nulSequence's last slot. lineLength -1 becomes 0 once it
                // is flushed.
                pendingBytes = nulSequence;
                pendingIndex = com.aspose.email.system.Array.boxing(pendingBytes).getLength() - 1;
                pendingBytes[pendingIndex] = 0x0a;
                lineLength = -1;
                return false;
            }

            // Lone 0x0d: the three-byte escape, or six bytes with a leading soft break when the
            // line is too full.
            int len = (lineLength + 3 > maxLineLength) ? 6 : 3;
            if (odx[0] + len <= oend) {
                com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(crSequence), com.aspose.email.system.Array.boxing(crSequence).getLength() - len, com.aspose.email.system.Array.boxing(output), (odx[0]), len);
                odx[0] += len;
                if (len == 6) {
                    lineLength = 3;
                } else {
                    lineLength += len;
                }

                return true;
            }

            pendingBytes = crSequence;
            pendingIndex = com.aspose.email.system.Array.boxing(pendingBytes).getLength() - len;
            while (pendingIndex < com.aspose.email.system.Array.boxing(pendingBytes).getLength() && odx[0] < oend) {
                output[odx[0]++] = pendingBytes[pendingIndex++];
            }

            if (len == 6) {
                lineLength = pendingIndex - com.aspose.email.system.Array.boxing(pendingBytes).getLength() + 3;
            } else {
                lineLength += pendingIndex - com.aspose.email.system.Array.boxing(pendingBytes).getLength() + len;
            }

            return false;
        }

        // Input ended right after 0x0d; the caller resumes via state 1.
        pendingState = 1;
        return false;
    }

    /**
     * Called after a 0x20 or 0x09 has been consumed. If the next byte is 0x0d, that byte is
     * consumed and encodeWhitespaceBeforeEol decides; any other byte is left for the main loop.
     */
    private boolean encodeWhitespace(byte b, byte[] input, int[] pdx, int end, byte[] output, int[] odx, int oend) {
        if (pdx[0] < end) {
            if (input[pdx[0]] == 0x0d) {
                pdx[0]++;
                return encodeWhitespaceBeforeEol(b, input, pdx, end, output, odx, oend);
            }

            // The whitespace byte is written as is, using the free byte the caller guarantees.
            output[odx[0]++] = b;
            lineLength++;
            return true;
        }

        pendingState = b == 0x20 ? 2 : 4;
        return false;
    }

    /**
     * Called after whitespace followed by 0x0d. A following 0x0a selects a whole sequence that
     * keeps the whitespace visible before the line end. Any other byte writes the whitespace
     * plainly, then escapes the 0x0d.
     */
    private boolean encodeWhitespaceBeforeEol(byte b, byte[] input, int[] pdx, int end, byte[] output, int[] odx, int oend) {
        if (pdx[0] < end) {
            if (input[pdx[0]] == 0x0a) {
                pdx[0]++;
                // The soft-break variant is chosen when three more bytes would pass maxLineLength.
                if (lineLength + 3 > maxLineLength) {
                    pendingBytes = (b == 0x20 ? spaceSoftBreakSequence : tabSoftBreakSequence);
                } else {
                    pendingBytes = (b == 0x20 ? spaceEolSequence : tabEolSequence);
                }

                // Whole sequence fits: it is copied, the line restarts at 0, and pendingBytes is
                // cleared because it was assigned above.
                if (odx[0] + com.aspose.email.system.Array.boxing(pendingBytes).getLength() <= oend) {
                    com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(pendingBytes), 0, com.aspose.email.system.Array.boxing(output), (odx[0]), com.aspose.email.system.Array.boxing(pendingBytes).getLength());
                    odx[0] += com.aspose.email.system.Array.boxing(pendingBytes).getLength();
                    lineLength = 0;
                    pendingBytes = null;
                    return true;
                }

                pendingIndex = 0;
                while (pendingIndex < com.aspose.email.system.Array.boxing(pendingBytes).getLength() && odx[0] < oend) {
                    output[odx[0]++] = pendingBytes[pendingIndex++];
                }

                // Minus the bytes still owed, so the flush brings it to 0.
                lineLength = pendingIndex - com.aspose.email.system.Array.boxing(pendingBytes).getLength();
                return false;
            }

            output[odx[0]++] = b;
            // The threshold uses +4 because the whitespace byte written just above also occupies
            // the line.
            int len = (lineLength + 4 > maxLineLength) ? 6 : 3;
            if (odx[0] + len <= oend) {
                com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(crSequence), com.aspose.email.system.Array.boxing(crSequence).getLength() - len, com.aspose.email.system.Array.boxing(output), (odx[0]), len);
                odx[0] += len;
                if (len == 6) {
                    lineLength = 3;
                } else {
                    // len + 1 counts the escape plus the whitespace byte, e.g. 10 becomes 14.
                    lineLength += len + 1;
                }

                return true;
            }

            pendingBytes = crSequence;
            pendingIndex = com.aspose.email.system.Array.boxing(pendingBytes).getLength() - len;
            while (pendingIndex < com.aspose.email.system.Array.boxing(pendingBytes).getLength() && odx[0] < oend) {
                output[odx[0]++] = pendingBytes[pendingIndex++];
            }

            if (len == 6) {
                lineLength = pendingIndex - com.aspose.email.system.Array.boxing(pendingBytes).getLength() + 3;
            } else {
                // Same adjustment, with 3 + 1 counting the escape and the whitespace byte.
                lineLength += pendingIndex - com.aspose.email.system.Array.boxing(pendingBytes).getLength() + 3 + 1;
            }

            return false;
        }

        // Input ended after whitespace and 0x0d; the caller resumes via state 3 for 0x20 or 5 for
        // 0x09.
        pendingState = b == 0x20 ? 3 : 5;
        return false;
    }

    /**
     * Writes softBreakSequence and starts a new line. If fewer than three bytes remain, it writes
     * what fits and defers the rest.
     */
    private boolean writeSoftBreak(byte[] output, int[] odx, int oend) {
        if (odx[0] + 3 <= oend) {
            com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(softBreakSequence), 0, com.aspose.email.system.Array.boxing(output), (odx[0]), com.aspose.email.system.Array.boxing(softBreakSequence).getLength());
            odx[0] += com.aspose.email.system.Array.boxing(softBreakSequence).getLength();
            lineLength = 0;
            return true;
        }

        pendingBytes = softBreakSequence;
        pendingIndex = 0;
        while (pendingIndex < com.aspose.email.system.Array.boxing(pendingBytes).getLength() && odx[0] < oend) {
            output[odx[0]++] = pendingBytes[pendingIndex++];
        }

        lineLength = pendingIndex - com.aspose.email.system.Array.boxing(pendingBytes).getLength();
        return false;
    }

    /**
     * Writes one held whitespace byte at end of stream and reports zero input consumed and one
     * byte produced.
     */
    private void emitSingleByte(byte b, byte[] output, int outOffset, CodecProgress progress) {
        output[outOffset] = b;
        progress.setInputPos(0);
        progress.setOutputPos(outOffset + 1 - progress.getOutputPos());
        pendingState = 0;
    }

    /**
     * Writes crEncoding for a 0x0d held at end of stream and reports zero input consumed and three
     * bytes produced.
     */
    private void emitTrailingCr(byte[] output, int outOffset, CodecProgress progress) {
        com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(crEncoding), 0, com.aspose.email.system.Array.boxing(output), outOffset, com.aspose.email.system.Array.boxing(crEncoding).getLength());
        progress.setInputPos(0);
        progress.setOutputPos(outOffset + com.aspose.email.system.Array.boxing(crEncoding).getLength() - progress.getOutputPos());
        pendingState = 0;
    }
}

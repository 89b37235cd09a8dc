/*
 * Encodes bytes as base-64 across several calls and can insert CR LF after every groupsPerLine
 * groups of four characters. Each process call works in this order. It drains a quartet left in
 * pendingBlock, finishes a triplet begun on an earlier call, writes a line break still owed
 * (eofReached), encodes as many whole triplets as input, output and line room allow, and then
 * starts a tail of fewer than three bytes. When the output runs out, state is kept so that the
 * next call resumes in the same order.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.exceptions.f;

class Base64Encoder extends Base64Transform implements Cloneable
{
    public Base64Encoder()
    {
        // A line length of 76 gives 19 groups of four characters per line.
        this(76);
    }

    public Base64Encoder(int lineLength)
    {
        setLineLength(lineLength);
    }

    /**
     * One encoded quartet that did not fit in the output. pendingIndex is the next byte to copy
     * from it and pendingCount is how many bytes remain.
     */
    private byte[] pendingBlock = new byte[4];
    private int pendingIndex;
    private int pendingCount;
    /**
     * 0 means no line breaks are written.
     */
    private int groupsPerLine;
    private int groupsWritten;
    /**
     * Set when a line break is due but the output has no room for it. The next call writes the
     * break before any new data.
     */
    private boolean eofReached;
    private int byteIndex;
    private long bitBuffer;

    @Override
    final Base64Transform copy()
    {
        Base64Encoder encoder = (Base64Encoder)cloneObject();
        // cloneObject makes a shallow clone that shares pendingBlock with this encoder. The array
        // is therefore replaced with a deep-cloned one so the two encoders do not write into the
        // same buffer.
        encoder.pendingBlock = com.belvovio.parser.internal.c.a.e.i.ht.b.a(b.bG(pendingBlock).deepClone(), byte[].class);
        encoder.bitBuffer = bitBuffer;
        encoder.byteIndex = byteIndex;
        encoder.pendingIndex = pendingIndex;
        encoder.pendingCount = pendingCount;
        return encoder;
    }

    @Override
    final void process(byte[] input, int inputIndex, int inputCount, byte[] output, int outputIndex, int outputCount, boolean flushFinalBlock, TransformResult result)
    {
        Base64Transform.checkArguments(input, inputIndex, inputCount, output, outputIndex, outputCount);
        result.setInputCount(inputIndex);

        result.setOutputCount(outputIndex);
        if (pendingCount > 0)
        {
            int fill = E.b(pendingCount, outputCount);
            for (int i = 0; i < fill; i++)
                output[outputIndex++] = pendingBlock[pendingIndex++];
            outputCount -= fill;
            pendingCount -= fill;
            if (pendingCount > 0)
            {
                result.setInputCount(0);
                result.setOutputCount(fill);
                result.setCompleted(false);
                return;
            }
            // The quartet just finished counts toward the current line.
            groupsWritten++;
        }
        else if (byteIndex > 0)
        {
            // A triplet from an earlier call is topped up to three bytes from the new input.
            while (byteIndex < 3 && inputCount > 0)
            {
                bitBuffer = (bitBuffer << 8) | (input[inputIndex++] & 0xFF);
                byteIndex++;
                inputCount--;
            }

            // On a final flush, a triplet with fewer than three bytes is encoded with '=' padding
            // by flushPending.
            if (byteIndex == 3 || flushFinalBlock)
            {
                flushPending();
                pendingIndex = 0;
                while (outputCount > 0 && pendingCount > 0)
                {
                    output[outputIndex++] = pendingBlock[pendingIndex++];
                    pendingCount--;
                    outputCount--;
                }
                if (pendingCount > 0)
                {
                    result.setInputCount(inputIndex - result.getInputCount());
                    result.setOutputCount(outputIndex - result.getOutputCount());
                    result.setCompleted(false);
                    return;
                }
                groupsWritten++;
            }
            else
            {
                // Incomplete block and no final flush: wait for more input.
                result.setInputCount(inputIndex - result.getInputCount());
                result.setOutputCount(0);
                result.setCompleted(false);
                return;
            }
        }

        // A line break is written when one is still owed or when the current line is already full.
        if (eofReached || groupsPerLine > 0 && groupsWritten >= groupsPerLine)
        {
            int[] outputIndexRef = {outputIndex};
            int[] outputCountRef = {outputCount};
            boolean appended = appendLineBreak(output, outputIndexRef, outputCountRef);
            outputIndex = outputIndexRef[0];
            outputCount = outputCountRef[0];
            if (!appended)
            {
                result.setInputCount(inputIndex - result.getInputCount());
                result.setOutputCount(outputIndex - result.getOutputCount());
                result.setCompleted(false);
                return;
            }
        }

        while (true)
        {
            // Only whole groups are taken. The count is limited by the triplets in the input, the
            // quartets that fit in the output and the groups left on the line. For example, 10
            // input bytes and 30 output bytes allow 3 groups, and with 17 of 19 groups already
            // written the limit drops to 2.
            int groupCount = E.b(inputCount / 3, outputCount / 4);
            if (groupsPerLine > 0)
                groupCount = E.b(groupCount, groupsPerLine - groupsWritten);
            if (groupCount < 1)
                break;

            for (int i = 0; i < groupCount; i++)
            {
                // Three bytes are packed big-endian into 24 bits, which are then split into four
                // 6-bit alphabet indices.
                bitBuffer = (input[inputIndex++] & 0xFF) << 16;
                bitBuffer |= (input[inputIndex++] & 0xFF) << 8;
                bitBuffer |= input[inputIndex++] & 0xFF;
                output[outputIndex++] = Base64Tables.alphabet[(int)(bitBuffer >> 18)];
                output[outputIndex++] = Base64Tables.alphabet[(int)((bitBuffer >> 12) & 0x3F)];
                output[outputIndex++] = Base64Tables.alphabet[(int)((bitBuffer >> 6) & 0x3F)];
                output[outputIndex++] = Base64Tables.alphabet[(int)(bitBuffer & 0x3F)];
            }

            inputCount -= groupCount * 3;
            outputCount -= groupCount * 4;
            if (groupsPerLine > 0)
            {
                groupsWritten += groupCount;
                if (groupsWritten >= groupsPerLine)
                {
                    // CR LF needs two bytes. Without that room, eofReached makes the next call
                    // write the break first.
                    if (outputCount > 1)
                    {
                        output[outputIndex++] = 13;
                        output[outputIndex++] = 10;
                        outputCount -= 2;
                        groupsWritten = 0;
                    }
                    else
                    {
                        eofReached = true;
                        result.setInputCount(inputIndex - result.getInputCount());
                        result.setOutputCount(outputIndex - result.getOutputCount());
                        result.setCompleted(false);
                        return;
                    }
                }
            }
        }

        // Handles a tail of fewer than three bytes, or three bytes whose quartet cannot fit in the
        // output. The bytes are taken from the input. If the triplet is neither full nor being
        // flushed, the bytes wait in bitBuffer and byteIndex for the next call.
        if (outputCount > 0 && inputCount > 0)
        {
            bitBuffer = 0;
            byteIndex = 0;
            while (byteIndex < 3 && inputCount > 0)
            {
                bitBuffer = (bitBuffer << 8) | (input[inputIndex++] & 0xFF);
                byteIndex++;
                inputCount--;
            }

            // Whatever part of the quartet does not fit stays in pendingBlock. It is counted
            // toward the line only once it is drained on a later call.
            if (byteIndex == 3 || flushFinalBlock)
            {
                flushPending();
                pendingIndex = 0;
                while (outputCount > 0 && pendingCount > 0)
                {
                    output[outputIndex++] = pendingBlock[pendingIndex++];
                    pendingCount--;
                    outputCount--;
                }
            }
        }

        // On a final flush, a closing line break is added when the current line has content or
        // when line breaking is off.
        if (flushFinalBlock && (groupsWritten > 0 || groupsPerLine == 0))
        {
            int[] outputIndexRef = {outputIndex};
            int[] outputCountRef = {outputCount};
            appendLineBreak(output, outputIndexRef, outputCountRef);
            outputIndex = outputIndexRef[0];
        }
        result.setOutputCount(outputIndex - result.getOutputCount());
        result.setInputCount(inputIndex - result.getInputCount());
        // Completion needs all input used, nothing pending and no partial triplet. flushPending
        // leaves byteIndex at -1, which passes this test.
        result.setCompleted(inputCount == 0 && pendingCount == 0 && byteIndex <= 0 && !eofReached);
    }

    @Override
    final void reset()
    {
        pendingCount = 0;
        pendingIndex = 0;
        groupsWritten = 0;
        byteIndex = 0;
        bitBuffer = 0L;
    }

    /**
     * Left-aligns a partial triplet to 24 bits, writes byteIndex + 1 alphabet characters and pads
     * with 61 ('=') up to four. For example, the single byte 0x41 gives bitBuffer 0x410000, then
     * indices 16 and 16, then two padding bytes.
     */
    private void flushPending()
    {
        if (byteIndex < 3)
            bitBuffer <<= 8 * (3 - byteIndex);

        for (pendingCount = 0; byteIndex >= 0; byteIndex--, pendingCount++)
            pendingBlock[pendingCount] = Base64Tables.alphabet[(int)((bitBuffer >> ((3 - pendingCount) * 6)) & 0x3F)];

        while (pendingCount < 4)
            pendingBlock[pendingCount++] = 61;
    }

    /**
     * One-element arrays act as out parameters for the offset and the remaining length. On success
     * the method clears the line count and the owed-break flag. Otherwise it only sets the
     * owed-break flag.
     */
    private boolean appendLineBreak(byte[] output, int[] outputOffset, int[] outputLength)
    {
        if (outputLength[0] > 1)
        {
            output[outputOffset[0]++] = 13;
            output[outputOffset[0]++] = 10;
            groupsWritten = 0;
            outputLength[0] -= 2;
            eofReached = false;
            return true;
        }
        else
        {
            eofReached = true;
            return false;
        }
    }

    /**
     * Only 0 and 76 are accepted. 76 / 4 gives 19 groups per line, and 0 turns line breaks off.
     */
    public final void setLineLength(int value)
    {
        if (value != 0 && value != 76)
        {
            throw new f(StringDecoder.decode(new byte[] {}));
        }
        groupsPerLine = value / 4;
    }

    protected Object cloneObject()
    {
        try
        {
            return this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Decodes base-64 text into bytes across several calls, so input and output can arrive in pieces
 * of any size. Each call to process first writes out bytes left over from the previous call, then
 * gathers four sextets at a time into bitBuffer and writes up to three bytes per group. When the
 * output is too small, or the final flush leaves a partial group, the unwritten bytes stay in
 * bitBuffer with pendingBytes and byteIndex marking them. reset clears that state, and copy clones
 * it.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.E;

class Base64Decoder extends Base64Transform implements Cloneable
{
    private int pendingBytes;

    private int byteIndex;

    private long bitBuffer;

    private int sextetCount;

    @Override
    final Base64Transform copy()
    {
        return (Base64Transform)cloneObject();
    }

    @Override
    final void process(byte[] input, int inputIndex, int inputCount, byte[] output, int outputIndex, int outputCount, boolean flushFinalBlock, TransformResult result)
    {
        Base64Transform.checkArguments(input, inputIndex, inputCount, output, outputIndex, outputCount);
        result.setInputCount(inputIndex);
        result.setOutputCount(outputIndex);

        int endIndex = inputIndex + inputCount;
        if (pendingBytes != 0)
        {
            // Bytes left over from the previous call are written first, starting at byteIndex.
            // Byte k of the 24-bit group is bitBuffer shifted right by (2 - k) * 8.
            int fill = E.b(outputCount, pendingBytes);
            for (int i = 0; i < fill; i++)
            {
                output[outputIndex++] = (byte)(bitBuffer >> (2 - byteIndex) * 8);
                byteIndex++;
            }
            outputCount -= fill;
            pendingBytes -= fill;
            // The output is still too small, so no input is taken. The call reports only the bytes
            // written here.
            if (pendingBytes > 0)
            {
                result.setInputCount(0);
                result.setOutputCount(fill);
                result.setCompleted(false);
                return;
            }
        }

        int padLength = 0;
        while (inputIndex < endIndex || flushFinalBlock)
        {
            // Characters are added until four sextets are held. Characters whose table value is 64
            // or more, read as unsigned, are skipped, and so are bytes that fall outside the
            // table.
            for (; inputIndex < endIndex && sextetCount < 4; inputIndex++)
            {
                byte b = input[inputIndex];
                // 61 is '=', the padding byte. It is handled in the next branch and is never
                // looked up in the table.
                if (b != 61 && (b & 0xFF) < Base64Tables.decodeTable.length)
                {
                    byte decoded = Base64Tables.decodeTable[b & 0xFF];
                    if ((decoded & 0xFF) < 64)
                    {
                        bitBuffer = (bitBuffer << 6) | (decoded & 0xFF);
                        sextetCount++;
                    }
                }
                else if ((b & 0xFF) == 61)
                {
                    // The six bits of each padding character are zeros
                    bitBuffer <<= 6;
                    sextetCount++;
                    padLength++;
                }
            }

            // This path needs room for three bytes even when padding means fewer are written. For
            // example, sextets 16 and 16 followed by "==" give bitBuffer 0x410000 and padLength 2,
            // so only 0x41 is written.
            if (sextetCount == 4 && outputCount > 2)
            {
                output[outputIndex] = (byte)(bitBuffer >> 16);
                outputCount--;
                outputIndex++;
                if (padLength < 2)
                {
                    output[outputIndex] = (byte)(bitBuffer >> 8);
                    outputCount--;
                    outputIndex++;
                }
                if (padLength < 1)
                {
                    output[outputIndex] = (byte)bitBuffer;
                    outputCount--;
                    outputIndex++;
                }
                padLength = 0;
                sextetCount = 0;
                continue;
            }
            // The group is either full but does not fit, or it is a partial group being flushed.
            // pendingBytes becomes sextetCount - 1, so three sextets give two bytes, and whatever
            // does not fit is written on the next call.
            if (sextetCount == 4 || flushFinalBlock)
            {
                if (flushFinalBlock && sextetCount < 4)
                {
                    // Fewer than four sextets were read: shift them left
                    // so they line up as full bytes.
                    bitBuffer <<= (4 - sextetCount) * 6;
                }
                byteIndex = 0;
                for (pendingBytes = sextetCount > 0 ? sextetCount - 1 : 0; pendingBytes > 0 && outputCount > 0; byteIndex++, outputCount--, pendingBytes--)
                {
                    output[outputIndex++] = (byte)(bitBuffer >> (2 - byteIndex) * 8);
                }
                sextetCount = 0;
            }
            break;
        }
        result.setOutputCount(outputIndex - result.getOutputCount());
        result.setInputCount(inputIndex - result.getInputCount());
        // The call counts as complete only when all input is used, no bytes are pending and no
        // sextets are half-gathered.
        result.setCompleted(inputIndex == endIndex && pendingBytes == 0 && sextetCount == 0);
    }

    @Override
    final void reset()
    {
        pendingBytes = 0;
        byteIndex = 0;
        bitBuffer = 0L;
        sextetCount = 0;
    }

    /**
     * All fields are primitives, so the clone made by Object.clone carries the full decoding
     * state.
     */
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

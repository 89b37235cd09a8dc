package com.aspose.email.internal.zlib;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * The inflate side of a {@link ZStream}, over java.util.zip.Inflater: each inflate call takes the stream's
 * pending input (inputBuf from inputPos, availIn bytes) and writes into its output (outputBuf from outputPos,
 * availOut bytes), moving positions, counters and the Adler-32 of the output. Returns zlib codes:
 * 0 progress, 1 stream end, 2 dictionary needed, -3 bad data, -5 no progress possible.
 */
final class InflateState
{
    // Output made but not yet handed to the stream (ZStream.flushOutput); inflate writes straight to the stream.
    byte[] pendingBuffer = new byte[0];
    int pendingOffset;
    int pendingLength;

    private boolean noWrap;
    private ZStream stream;
    private Inflater inflater;

    void setNoWrap(boolean value)
    {
        this.noWrap = value;
    }

    boolean usesChecksum()
    {
        return !this.noWrap;
    }

    int init(ZStream stream, int level)
    {
        this.stream = stream;
        this.inflater = new Inflater(this.noWrap);
        return 0;
    }

    int inflate(boolean waitForMoreInput)
    {
        ZStream z = this.stream;
        if (z.availIn > 0 && this.inflater.needsInput())
        {
            this.inflater.setInput(z.inputBuf, z.inputPos, z.availIn);
        }
        int before = this.inflater.getRemaining();
        int produced;
        try
        {
            produced = this.inflater.inflate(z.outputBuf, z.outputPos, z.availOut);
        }
        catch (DataFormatException e)
        {
            return -3;
        }
        int consumed = before - this.inflater.getRemaining();
        z.inputPos += consumed;
        z.availIn -= consumed;
        z.totalIn += consumed;
        z.outputPos += produced;
        z.availOut -= produced;
        z.totalOut += produced;
        if (usesChecksum())
        {
            z.setAdler(this.inflater.getAdler() & 0xFFFFFFFFL);
        }

        if (this.inflater.finished())
        {
            return 1;
        }
        if (this.inflater.needsDictionary())
        {
            return 2;
        }
        if (consumed == 0 && produced == 0)
        {
            return -5;
        }
        // Without more input to come, running dry before the end is an error the caller must see.
        return waitForMoreInput || z.availIn > 0 || z.availOut == 0 ? 0 : -5;
    }

    int end()
    {
        this.inflater.end();
        return 0;
    }
}

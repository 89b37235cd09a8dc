/*
 * Holds the buffers, positions and counters that a caller and its InflateState share during
 * inflation. The caller fills inputBuf/inputPos/availIn and outputBuf/outputPos/availOut, then
 * calls inflate. The state pulls input through readInto and pushes decoded bytes through
 * flushOutput, each of which moves the matching position, avail and total counters together. The
 * constructor initializes with nowrap set to true. end drops the state, after which inflate and
 * end throw.
 */
package com.aspose.email.internal.zlib;

import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Inflate stream state: input and output buffers with their positions and counters.
 */
final class ZStream
{

    public byte[] inputBuf;
    public int inputPos;

    public int availIn;
    public long totalIn;

    public long getAdler()
    {
        return this.adler;
    }

    public void setAdler(long value)
    {
        this.adler = value;
    }

    private long adler;
    private int level = 6;

    public int getLevel()
    {
        return this.level;
    }

    public void setLevel(int value)
    {
        this.level = value;
    }

    public byte[] outputBuf;
    public int outputPos;
    public int availOut;
    public long totalOut;

    /**
     * 15 is the largest deflate window exponent, which is a 32 KiB window.
     */
    public int windowBits = 15;
    public int dataType = 0;

    InflateState inflateState;

    public ZStream()
    {
        // A nonzero result from InflateState.init is turned into an exception, so a constructed
        // instance always has a state.
        int err = this.initialize();
        if (err != 0)
        {
            throw new InvalidOperationException(MessageStrings.decode(""));
        }
    }

    private int initialize()
    {
        return this.initInternal(true);
    }

    /**
     * Replaces any existing InflateState; the level is stored first because initInternal reads it
     * back through getLevel.
     */
    public int initWithLevel(int level, boolean nowrap)
    {
        this.setLevel(level);
        return this.initInternal(nowrap);
    }
    
    private int initInternal(boolean nowrap)
    {
        this.inflateState = new InflateState();
        this.inflateState.setNoWrap(nowrap);

        return this.inflateState.init(this, this.getLevel());
    }
    
    public int inflate(boolean waitForMoreInput)
    {
        if (this.inflateState == null)
        {
            throw new InvalidOperationException(ErrorMessages.decode(""));
        }

        return this.inflateState.inflate(waitForMoreInput);
    }

    public int end()
    {
        if (this.inflateState == null)
        {
            throw new InvalidOperationException(ErrorMessages.decode(""));
        }

        int ret = this.inflateState.end();
        this.inflateState = null;
        return ret;
    }
    
    void flushOutput()
    {
        int len = this.inflateState.pendingLength;
        // Copies only what fits; for example, with 100 pending bytes and 40 available, 40 are
        // copied and 60 stay pending with pendingOffset advanced by 40.
        if (len > this.availOut)
        {
            len = this.availOut;
        }
        if (len == 0)
        {
            return;
        }
        // The bounds check throws with the pending sizes instead of letting arraycopy fail on
        // out-of-range indices.
        if
        (
            (this.inflateState.pendingBuffer.length <= this.inflateState.pendingOffset ||
                this.outputBuf.length <= this.outputPos || 
                (this.inflateState.pendingBuffer.length < (this.inflateState.pendingOffset + len) ||
                    this.outputBuf.length < (this.outputPos + len)))
        )
        {
            throw new InvalidOperationException(com.aspose.email.internal.convert.StringUtil.format(ErrorTexts.decode(""),
                new Object[]{com.aspose.email.internal.primitives.BitHelper.box(this.inflateState.pendingBuffer.length),
                com.aspose.email.internal.primitives.BitHelper.box(this.inflateState.pendingLength)}));
        }
        System.arraycopy(this.inflateState.pendingBuffer, this.inflateState.pendingOffset, this.outputBuf, this.outputPos, len);

        this.outputPos += len;
        this.inflateState.pendingOffset += len;
        this.totalOut += len;
        this.availOut -= len;
        this.inflateState.pendingLength -= len;
        // Once pending output is drained, the offset is rewound so the next output starts at the
        // front of pendingBuffer.
        if (this.inflateState.pendingLength == 0)
        {
            this.inflateState.pendingOffset = 0;
        }
    }
    
    /**
     * Returns how many bytes were copied, which is the smaller of availIn and size, and 0 when
     * either of those is 0.
     */
    int readInto(byte[] buf, int start, int size)
    {
        int len = this.availIn;
        if (len > size)
        {
            len = size;
        }
        if (len == 0)
        {
            return 0;
        }
        this.availIn -= len;
        if (this.inflateState.usesChecksum())
        {
            // The checksum covers the bytes at inputPos before they are copied, masked to 32 bits
            // on both input and result.
            this.setAdler(com.aspose.email.internal.zlibcore.Adler32.updateAdler32(this.getAdler() & 0xFFFFFFFFL, this.inputBuf, this.inputPos, len) & 0xFFFFFFFFL);
        }
        System.arraycopy(this.inputBuf, this.inputPos, buf, start, len);
        this.inputPos += len;
        this.totalIn += len;
        return len;
    }
}

package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.utils.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Implements a Base64 encoder implementation.
 * 
 */
class Base64Encoder2 extends ContentDecoder implements Cloneable
{
    // Implementation notes. Get'n'set blocks are from 1 to 3 bytes. 3 bytes useable
    // for only one block.

    private int groupsPerLine;
    private int groupsWritten;
    private byte[] pending = new byte[4];
    private int pendingPos;
    private int pendingLen;
    private long buffer;
    private int bufferedBytes;
    private boolean lineEnded;

    /**
     * Creates a new base64 encoder.
     * 
     * <p>
     * The encoder writes 76 characters per line, followed by CRLF line break.
     * </p>
     */
    public Base64Encoder2()
    {
        this(76);
    }

    /**
     * Creates a new base64 encoder.
     * 
     * @param lineLenght a line length of 76 characters or zero for no line breaking.
     */
    public Base64Encoder2(int lineLenght)
    {
        this.setLineLength(lineLenght);
    }

    /**
     * Sets a line length of 76 characters or zero for no line breaking. The line break is "\r\n" in any case.
     * 
     * <p>
     * MIME specification restricts maximum line length to 76 characters.
     * </p>
     * 
     * @param length Maximum allowed line length.
     */
    public final void setLineLength(int length)
    {
        if (length != 0 && length != 76)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }

        this.groupsPerLine = length / 4;
    }

    /**
     * Makes an identical copy of this transform decode implementation.
     * 
     * @return A copy.
     */
    @Override
    final ContentDecoder copy()
    {
        Base64Encoder2 dst = (Base64Encoder2) this.cloneInstance();
        dst.pending = TypeCaster.<byte[]> cast(Array.boxing(this.pending).deepClone(), byte[].class);
        dst.buffer = this.buffer;
        dst.bufferedBytes = this.bufferedBytes;
        dst.pendingPos = this.pendingPos;
        dst.pendingLen = this.pendingLen;
        return dst;
    }

    /**
     * Process the content of the input buffer and puts a modified copy of it in the output buffer. There is no limit to how much can be consumed or produced in a single call.
     * 
     * @param inBuf the input buffer.
     * @param inOff the offset within the input buffer.
     * @param inLen the amount of input that is available for processing.
     * @param outBuf output buffer.
     * @param outOff the offset within the output buffer where output can begin.
     * @param outRem maximum amount of output that can be written.
     * @param flush true to flush filter while processing.
     * @param retval a {@link StreamState } object.
     */
    @Override
    final void transform(byte[] inBuf, int inOff, int inLen, byte[] outBuf, int outOff, int outRem, boolean flush, StreamState retval)
    {
        ContentDecoder.validateArguments(inBuf, inOff, inLen, outBuf, outOff, outRem);
        retval.setInputCount(inOff);
        retval.setOutputCount(outOff);

        if (this.pendingLen > 0)
        {
            // outBuf could contain uncoded base64 block. Writing during
            // this block, so need to complete pending output first.

            int num = MathHelper.min(this.pendingLen, outRem);
            for (int i = 0; i < num; i++)
            {
                outBuf[outOff++] = this.pending[this.pendingPos++];
            }

            outRem -= num;
            this.pendingLen -= num;
            if (this.pendingLen > 0)
            {
                // Cannot complete this.
                retval.setInputCount(0);
                retval.setOutputCount(num);
                retval.setCompleted(false);
                return;
            }
            else
            {
                this.groupsWritten++;
            }
        }
        else if (this.bufferedBytes > 0)
        {
            while (this.bufferedBytes < 3 && inLen > 0)
            {
                this.buffer = (this.buffer << 8) | (inBuf[inOff++] & 0xFF);
                this.bufferedBytes++;
                inLen--;
            }

            if (this.bufferedBytes < 3 && !flush)
            {
                retval.setInputCount(inOff - retval.getInputCount());
                retval.setOutputCount(0);
                retval.setCompleted(false);
                return;
            }

            this.encodeTail();
            this.pendingPos = 0;
            while (outRem > 0 && this.pendingLen > 0)
            {
                outBuf[outOff++] = this.pending[this.pendingPos++];
                this.pendingLen--;
                outRem--;
            }

            if (this.pendingLen > 0)
            {
                retval.setInputCount(inOff - retval.getInputCount());
                retval.setOutputCount(outOff - retval.getOutputCount());
                retval.setCompleted(false);
                return;
            }
            else
            {
                this.groupsWritten++;
            }
        }

        if (this.lineEnded || (this.groupsPerLine > 0 && this.groupsWritten >= this.groupsPerLine))
        {
            boolean complete;
            {
                final int[] tmp = new int[] { outOff };
                final int[] tmp2 = new int[] { outRem };
                complete = !appendLineBreak(outBuf, tmp, tmp2);
                outOff = tmp[0];
                outRem = tmp2[0];
            }

            if (complete)
            {
                retval.setInputCount(inOff - retval.getInputCount());
                retval.setOutputCount(outOff - retval.getOutputCount());
                retval.setCompleted(false);
                return;
            }
        }

        for (;;)
        {
            int grps = MathHelper.min(inLen / 3, outRem / 4);
            if (this.groupsPerLine > 0)
            {
                grps = MathHelper.min(grps, this.groupsPerLine - this.groupsWritten);
            }

            if (grps < 1)
            {
                break;
            }

            for (int i = 0; i < grps; i++)
            {
                this.buffer = ((inBuf[inOff++] & 0xFF) << 16);
                this.buffer |= ((inBuf[inOff++] & 0xFF) << 8);
                this.buffer |= (inBuf[inOff++] & 0xFF);

                outBuf[outOff++] = Base64Alphabet.CHARS[(int) (this.buffer >> 18)];
                outBuf[outOff++] = Base64Alphabet.CHARS[(int) ((this.buffer >> 12) & 0x3f)];
                outBuf[outOff++] = Base64Alphabet.CHARS[(int) ((this.buffer >> 6) & 0x3f)];
                outBuf[outOff++] = Base64Alphabet.CHARS[(int) (this.buffer & 0x3f)];
            }

            inLen -= grps * 3;
            outRem -= grps * 4;

            if (this.groupsPerLine > 0)
            {
                this.groupsWritten += grps;
                if (this.groupsWritten >= this.groupsPerLine)
                {
                    if (outRem > 1)
                    {
                        outBuf[outOff++] = '\r';
                        outBuf[outOff++] = '\n';
                        this.groupsWritten = 0;
                        outRem -= 2;
                    }
                    else
                    {
                        this.lineEnded = true;
                        retval.setInputCount(inOff - retval.getInputCount());
                        retval.setOutputCount(outOff - retval.getOutputCount());
                        retval.setCompleted(false);
                        return;
                    }
                }
            }
        }

        if (outRem > 0 && inLen > 0)
        {
            this.buffer = 0;
            this.bufferedBytes = 0;

            while (this.bufferedBytes < 3 && inLen > 0)
            {
                this.buffer = (this.buffer << 8) | (inBuf[inOff++] & 0xFF);
                this.bufferedBytes++;
                inLen--;
            }

            if (this.bufferedBytes == 3 || flush)
            {
                this.encodeTail();
                this.pendingPos = 0;
                while (outRem > 0 && this.pendingLen > 0)
                {
                    outBuf[outOff++] = this.pending[this.pendingPos++];
                    this.pendingLen--;
                    outRem--;
                }
            }
        }

        if (flush && (this.groupsWritten > 0 || this.groupsPerLine == 0))
        {
            final int[] tmp = new int[] { outOff };
            final int[] tmp2 = new int[] { outRem };
            appendLineBreak(outBuf, tmp, tmp2);
            outOff = tmp[0];
            outRem = tmp2[0];
        }

        retval.setOutputCount(outOff - retval.getOutputCount());
        retval.setInputCount(inOff - retval.getInputCount());
        retval.setCompleted(inLen == 0 && this.pendingLen == 0 && this.bufferedBytes <= 0 && !this.lineEnded);
    }

    /**
     * Purges the transformation's internal buffer.
     */
    @Override
    final void reset()
    {
        this.pendingLen = 0;
        this.pendingPos = 0;
        this.groupsWritten = 0;
        this.bufferedBytes = 0;
        this.buffer = 0;
    }

    private void encodeTail()
    {
        if (this.bufferedBytes < 3)
        {
            this.buffer <<= 8 * (3 - this.bufferedBytes);
        }

        this.pendingLen = 0;
        for (; this.bufferedBytes >= 0; this.bufferedBytes--, this.pendingLen++)
        {
            this.pending[this.pendingLen] = Base64Alphabet.CHARS[(int) ((this.buffer >> 6 * (3 - this.pendingLen)) & 0x3f)];
        }

        for (; this.pendingLen < 4; this.pending[this.pendingLen++] = '=')
        {
            ;
        }
    }

    private boolean appendLineBreak(byte[] outBuf, int[] outOff, int[] outRem)
    {
        if (outRem[0] > 1)
        {
            outBuf[outOff[0]++] = '\r';
            outBuf[outOff[0]++] = '\n';
            this.groupsWritten = 0;
            outRem[0] -= 2;
            this.lineEnded = false;
            return true;
        }
        else
        {
            this.lineEnded = true;
            return false;
        }
    }

    protected Object cloneInstance()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}

/*
 * Encodes a byte stream into uuencoded text lines step by step, so a caller can feed input and
 * drain output in pieces across process calls. Input is gathered three bytes at a time in inBuf,
 * and each group becomes four characters in outBuf. A finished line is copied to the caller's
 * buffer, and any part that does not fit stays pending for the next call. Range2 reports the bytes
 * read and written, and the state counter, reset when a final call completes, makes the next call
 * reinitialise the buffers.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;

class UuEncoder extends BaseDecoder implements Cloneable
{
    /**
     * Sized for one full line: a length character, 60 encoded characters from 45 input bytes, then
     * CR LF, 63 bytes in all.
     */
    private byte[] outBuf = new byte[63];
    private int outPos;
    private int outLen;
    private byte[] inBuf = new byte[3];
    private int inLen;
    private static final byte[] beginTag = Encodings.getDefault()
        .getBytes(ResourceStringDecoder.decode(new byte[]{}));
    private byte[] trailer;
    private int state;
    private boolean pendingEnd;
	private static final byte[] endTag = Encodings.getDefault().getBytes(ResourceStringDecoder.decode(new byte[] { }));
    private int lineCount;
    
    public UuEncoder()
    {
    }

    @Override final BaseDecoder copy()
    {
        // Object.clone copies only array references, so each array in the clone is replaced with
        // the deepClone result to keep the two encoders from sharing buffers.
        Object clone = cloneSelf();
        ((UuEncoder) clone).outBuf
		            = TypeConverter.cast(Array.boxing(outBuf).deepClone(), byte[].class);
        ((UuEncoder) clone).inBuf
		            = TypeConverter.cast(Array.boxing(inBuf).deepClone(), byte[].class);
        if (trailer != null)
        {
            ((UuEncoder) clone)
		                .trailer
		                    =
		                    TypeConverter.cast(Array.boxing(trailer).deepClone(),
		                        byte[].class);
        }
        return (BaseDecoder) clone;
    }

    @Override final void process(byte[] input, int inStart, int inLen, byte[] output,
        int outPos, int outLen, boolean fin, Range2 r)
    {
        checkBuffers(input, inStart, inLen, output, outPos, outLen);
        int count;
        // At the start of a message the leftover line and group state is cleared, and with a
        // trailer the endTag, trailer and LINE_END bytes are queued ahead of any data.
        if (state == 0)
        {
            pendingEnd = false;
            this.outLen = 0;
            Array.clear(Array.boxing(inBuf), 0, inBuf.length);
            this.inLen = 0;
            if (trailer != null)
            {
                copyRange(endTag, 0, outBuf, 0, endTag.length);
                this.outLen = endTag.length;

                copyRange(trailer, 0, outBuf, this.outLen, trailer.length);
                this.outLen += trailer.length;

                copyRange(LINE_END, 0, outBuf, this.outLen, LINE_END.length);
                this.outLen += LINE_END.length;

                this.outPos = 0;
                pendingEnd = true;
                state++;
            }
        }
        // Offset and length hold the starting positions here, and every return rewrites them as
        // differences, giving the bytes read and the bytes written.
        r.setOffset(inStart);
        r.setLength(outPos);
        for (;;)
        {
            if (pendingEnd)
            {
                // Copies as much of the pending line as the caller has room for; if some remains,
                // the method returns and resumes from this.outPos on the next call.
                count = IntegerHelper.min(this.outLen, outLen);
                copyRange(outBuf, this.outPos, output, outPos, count);
                outLen -= count;
                outPos += count;
                this.outLen -= count;
                this.outPos += count;
                if (this.outLen != 0)
                {
                    r.setOffset(inStart - r.getOffset());
                    r.setLength(outPos - r.getLength());
                    r.setClosed(inLen == 0 && (!fin || 0 == this.outLen));
                    if (fin && r.isClosed())
                        state = 0;
                    return;
                }
                pendingEnd = false;
                // A 3-byte flush matches the empty line built below (length character plus CR LF),
                // so the call ends there unless a trailer needs beginTag queued.
                if (3 == this.outPos)
                {
                    if (trailer == null)
                    {
                        r.setOffset(inStart - r.getOffset());
                        r.setLength(outPos - r.getLength());
                        r.setClosed(inLen == 0 && (!fin || 0 == this.outLen));
                        if (fin && r.isClosed())
                            state = 0;
                        return;
                    }
                    copyRange(beginTag, 0, outBuf, 0, beginTag.length);
                    this.outLen = beginTag.length;
                    this.outPos = 0;
                    pendingEnd = true;
                    continue;
                }
                else
                {
                    if (5 == this.outPos && trailer != null
                        && outBuf[0] == (byte) ( 'e'))
                    {
                        r.setOffset(inStart - r.getOffset());
                        r.setLength(outPos - r.getLength());
                        r.setClosed(inLen == 0 && (!fin || 0 == this.outLen));
                        if (fin && r.isClosed())
                            state = 0;
                        return;
                    }
                    this.outPos = 0;
                }
            }
            if (this.outLen == 0)
            {
                // Reserve the first byte for the line length character
                outBuf[this.outLen++] = 0;
                this.outPos = 0;
                lineCount = 0;
                state++;
            }
            while (inLen != 0 || fin)
            {
                if (inLen != 0)
                {
                    // count is 0 to 3: bit 2 copies two bytes and bit 1 copies one more, so a
                    // count of 3 copies three.
                    count  = (IntegerHelper.min(3 - this.inLen, inLen));
                    if ((count  & 0x02) != 0)
                    {
                        inBuf[this.inLen++] = input[inStart++];
                        inBuf[this.inLen++] = input[inStart++];
                    }
                    if ((count  & 0x01) != 0)
                    {
                        inBuf[this.inLen++] = input[inStart++];
                    }
                    inLen -= count ;
                    if (this.inLen != 3)
                    {
                        continue;
                    }
                }
                if (this.inLen != 0)
                {
                    if (3 != this.inLen)
                    {
                        // At fin a partial group is zero-padded, while lineCount adds only the
                        // real bytes, so the length character stays correct.
                        Array.clear(Array.boxing(inBuf), this.inLen, 3 - this.inLen);
                    }
                    // Each 6-bit slice of the 24-bit group becomes one character; for example,
                    // bytes 0x43 0x61 0x74 split into 16, 54, 5, 52 and encode to 0, V, %, T.
                    outBuf[this.outLen++] = encodeChar((inBuf[0] & 0xFF) >> 2);
                    outBuf[this.outLen++] = encodeChar(((inBuf[0] & 0xFF) << 4)
                        | ((inBuf[1] & 0xFF) >> 4));
                    outBuf[this.outLen++] = encodeChar(((inBuf[1] & 0xFF) << 2)
                        | ((inBuf[2] & 0xFF) >> 6));
                    outBuf[this.outLen++] = encodeChar(inBuf[2] & 0xFF);
                    lineCount += this.inLen;
                    this.inLen  = (0);
                }
                // 61 bytes means 15 groups after the length byte, a full 45-byte line. At fin with
                // no input left the line is closed even when empty, so the data lines always end
                // with an empty line.
                if (this.outLen == 61 || (fin && inLen == 0))
                {
                    outBuf[0] = encodeChar(lineCount);
                    outBuf[this.outLen++] = 0x0D;
                    outBuf[this.outLen++] = 0x0A;
                    pendingEnd = true;
                    break;
                }
            }
            if (!pendingEnd)
            {
                r.setOffset(inStart - r.getOffset());
                r.setLength(outPos - r.getLength());
                r.setClosed(inLen == 0 && (!fin || 0 == this.outLen));
                if (fin && r.isClosed())
                    state = 0;
                return;
            }
        }
    }

    /**
     * Zeroing state makes the next process call rerun the start-of-message setup, which also
     * clears pendingEnd.
     */
    @Override final void reset()
    {
        state = 0;
        outPos = 0;
        outLen = 0;
        lineCount = 0;
        inLen = 0;
    }

    /**
     * Adds 0x20 to the low 6 bits, except that zero maps to the backtick instead of a space.
     */
    private static byte encodeChar(int octet)
    {
        return (byte) ((octet & 0x3F) != 0 ? (0x20 + (octet & 0x3F))
            : (byte) ( '`'));
    }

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

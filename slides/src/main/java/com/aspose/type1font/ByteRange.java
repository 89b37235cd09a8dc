/*
 * Describes a span of a byte array by start and end indices, without copying the bytes.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class ByteRange
{
    private byte[] bytes;
    private int start;
    private int end;
    public ByteRange(byte[] value)
    {
        this.bytes = value;
        this.start = 0;
        // end is inclusive, so it is length minus one. For an empty array this gives -1.
        this.end = ArrayUtil2.wrap(value).length() - 1;
    }
    public ByteRange(byte[] value, int start, int eend)
    {
        this.bytes = value;
        this.start = start;
        this.end = eend;
    }
    /**
     * The index is absolute within the whole array, not relative to start.
     */
    public byte byteAt(int index)
    {
        return this.bytes[index];
    }
    /**
     * Returns the whole underlying array, not just the start to end span.
     */
    public byte[] getBytes()
    {
        return this.bytes;
    }
    public int getStart()
    {
        return this.start;
    }
    public int getEnd()
    {
        return this.end;
    }
}

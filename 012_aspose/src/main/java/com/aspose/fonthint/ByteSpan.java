/*
 * Pairs a byte array with an inclusive start and end index; the array is held by reference, not
 * copied.
 */
package com.aspose.fonthint;

import com.aspose.slides.runtime.system.ArrayUtil;

class ByteSpan 
{
    private byte[] bytes;
    private int start;
    private int end;

    public ByteSpan(byte[] bts) 
    {
        bytes = bts;
        start = 0;
        // End is inclusive, so an empty array gives end -1.
        end = ArrayUtil.boxing(bts).getLength() - 1;
    }

    public ByteSpan(byte[] bts, int start, int end) 
    {
        bytes = bts;
        this.start = start;
        this.end = end;
    }

    public byte byteAt(int index) 
    {
        // The index is absolute within the whole array, not relative to start.
        return bytes[index];
    }

    public byte[] getBytes() 
    {
        return bytes;
    }

    public int getStart() 
    {
        return start;
    }

    public int getEnd() 
    {
        return end;
    }
}

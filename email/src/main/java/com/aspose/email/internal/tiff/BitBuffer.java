/*
 * Holds the bit accumulator shared by reader and writer: bitCount bits in bitBuffer, lowest first,
 * plus a byte position.
 */
package com.aspose.email.internal.tiff;

abstract class BitBuffer
{
    protected int bitCount;
    protected int position;
    protected int bitBuffer;

    public void discardBits(int count)
    {
        bitBuffer >>= count;
        bitCount -= count;
    }

    public void alignToByte()
    {
        // bitCount minus its multiple-of-8 part is bitCount mod 8, so 13 held bits drop 5, leaving
        // 8.
        discardBits(bitCount - (bitCount & ~7));
    }

    public int peekBits(int bits)
    {
        return bitBuffer & (1 << bits) - 1;
    }

    protected void reset()
    {
        bitCount = 0;
        position = 0;
        bitBuffer = 0;
    }
}

/*
 * Keeps a low-bit-first bit buffer for subclasses: bitBuffer holds the pending bits, bitCount
 * counts them and bufferPos indexes the subclass's byte buffer. consume shifts bits out of the low
 * end, and alignToByte drops bitCount mod 8 bits; for example, 13 buffered bits drop 5 and leave
 * 8.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.bits;

/**
 * Bit reader.
 */
abstract class BitReader
{
    protected int bitCount;

    public int getBitCount()
    {
        return bitCount;
    }

    public void consume(int bitCount)
    {
        this.bitBuffer >>= bitCount;
        this.bitCount -= bitCount;
    }

    public void alignToByte()
    {
        final int corections = bitCount & ~0x07;
        consume(bitCount - corections);
    }

    protected long bitBuffer;

    /**
     * Masks the low bits without removing them from the buffer.
     */
    public int peekBits(int bitCount)
    {
        long mask = (1 << bitCount) - 1;
        return (int)(bitBuffer & mask);
    }

    protected int bufferPos;

    protected void reset()
    {
        bitBuffer = 0;
        bufferPos = 0;
        bitCount = 0;
    }

}

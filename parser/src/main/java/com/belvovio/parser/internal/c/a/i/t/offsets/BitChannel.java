/*
 * Declares a bit source that reports bits and end state, skips bits, copies bits by order and
 * mask, and expands two run arrays into bytes.
 */
package com.belvovio.parser.internal.c.a.i.t.offsets;

/**
 * Bit channel.
 */
public interface BitChannel
{
    int getBits();

    boolean isEnd();

    void skip(int count);

    void copyBits(int bitOrder, int oneBitMask);

    void fillRuns(byte[] dstBuff, int dstOffset, int[] runs0, int[] runs1);

    void setRuns(int[] runs0, int[] runs1);
}

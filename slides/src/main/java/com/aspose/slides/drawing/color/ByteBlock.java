/*
 * Immutable holder for two byte arrays, a flag, a count and a length that are passed in together.
 * The arrays are kept and returned by reference, so their contents can still be changed through
 * any holder.
 */
package com.aspose.slides.drawing.color;

public class ByteBlock {
    private final byte[] first;
    private final byte[] second;
    private final boolean flag;
    private final int count;
    private final int length;

    public ByteBlock(byte[] first, byte[] second, boolean flag, int count, int length) {
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.count = count;
        this.length = length;
    }

    public byte[] getFirst() {
        return first;
    }

    public byte[] getSecond() {
        return second;
    }

    public boolean isFlag() {
        return flag;
    }

    public int getCount() {
        return count;
    }

    public int getLength() {
        return length;
    }
}

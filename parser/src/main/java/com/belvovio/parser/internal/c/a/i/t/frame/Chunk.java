/*
 * Pairs an int index with a byte array; the array reference is stored and returned as given,
 * without copying.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

public class Chunk {
    private int index;
    private byte[] data;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}

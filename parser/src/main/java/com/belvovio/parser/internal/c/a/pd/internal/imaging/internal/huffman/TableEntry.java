/*
 * One slot of the decode table holds a symbol and a bit count, where a negative count links to a
 * second-level table.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.huffman;

public class TableEntry {
    private short value;
    private short bits;

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    public short getBits() {
        return bits;
    }

    public void setBits(short bits) {
        this.bits = bits;
    }
}

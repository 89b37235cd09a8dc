/*
 * Holds one code while the decode table is built: its length in bits, its symbol, and the code,
 * which setCode keeps to the low 32 bits.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.huffman;

public class HuffmanNode {
    private byte bits;
    private short value;
    private long code;

    public byte getBits() {
        return bits;
    }

    public void setBits(byte bits) {
        this.bits = bits;
    }

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = ((code) & 0xFFFFFFFFL);
    }
}

/*
 * Reads an unsigned 16-bit value from a DataBuffer2, after skipping two bytes, into a small
 * holder.
 */
package com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg;

public class WordValue {
    private int value;

    public int getValue() {
    return this.value;
}

    public void setValue(int value) {
        this.value = value;
    }

    public static WordValue readFrom(DataBuffer2 buffer) {
    WordValue wordValue = new WordValue();
    buffer.skip(2);
    int i = 0;
    int[] temp = new int[]{ 0};
    buffer.readUInt16(temp);
    // The mask keeps only the low 16 bits, so the value lies in 0 to 65535.
    wordValue.setValue(65535 & temp[0]);
    return wordValue;
}
}

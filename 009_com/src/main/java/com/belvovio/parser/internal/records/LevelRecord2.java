/*
 * Detail record that packs a level into flag bits 1..7 and a separate flag into bit 0.
 */
package com.belvovio.parser.internal.records;

public class LevelRecord2 extends DetailBase {
    public LevelRecord2(Record record) {
        super(record);
    }

    public final byte getLevel() {
        // Masks with 0xFE and shifts right by one, so flags 0x0B give level 5.
        return (byte) ((getFlags() & 0b11111110) >> 1);
    }

    public final boolean isFlag0() {
        return isBitSet(0);
    }
}

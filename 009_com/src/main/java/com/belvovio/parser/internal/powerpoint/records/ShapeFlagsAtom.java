/*
 * Reads single bits of the inherited flags value and combines some of them into shape tests; each
 * hasBitN method checks the mask 1 << N.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class ShapeFlagsAtom extends FlagsRecord {

    public ShapeFlagsAtom(long position) {
        super(511, false, position);
    }

    public ShapeFlagsAtom() {
        this(0L);
    }

    public final boolean hasBit22Flag() {
        return ((long) this.getFlags() & 4194304L & -1L) == 4194304L;
    }

    public final boolean hasBit21Flag() {
        return ((long) this.getFlags() & 2097152L & -1L) == 2097152L;
    }

    public final boolean hasBit19Flag() {
        return ((long) this.getFlags() & 524288L & -1L) == 524288L;
    }

    public final boolean hasBit6Flag() {
        return ((long) this.getFlags() & 64L & -1L) == 64L;
    }

    public final boolean hasBit5Flag() {
        return ((long) this.getFlags() & 32L & -1L) == 32L;
    }

    public final boolean hasBit3Flag() {
        return ((long) this.getFlags() & 8L & -1L) == 8L;
    }

    /**
     * True only when bits 22 and 6 are both set.
     */
    public final boolean isHeadingShape() {
        return this.hasBit22Flag() && this.hasBit6Flag();
    }

    /**
     * False only when bit 21 is set and bit 5 is clear; for example, flags 0x200000 give false and
     * 0x200020 give true.
     */
    public final boolean isVisibleShape() {
        return !this.hasBit21Flag() || this.hasBit5Flag();
    }
}

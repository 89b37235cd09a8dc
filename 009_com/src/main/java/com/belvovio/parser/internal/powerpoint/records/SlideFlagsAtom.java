/*
 * Flags record of type 703 whose two getters test bits 19 and 3 of the inherited flags value.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class SlideFlagsAtom extends FlagsRecord {

    public SlideFlagsAtom(long position) {
        super(703, false, position);
    }

    public SlideFlagsAtom() {
        this(0L);
    }

    public final boolean hasBit19Flag() {
        return ((long) this.getFlags() & 524288L & -1L) == 524288L;
    }

    public final boolean hasBit3Flag() {
        return ((long) this.getFlags() & 8L & -1L) == 8L;
    }
}

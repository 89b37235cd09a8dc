/*
 * Packs sixteen tri-state slots into the low 32 bits of one long, slot n (1 to 16) using bits
 * 2(n-1) and 2(n-1)+1. getState turns a slot into a Measurement, empty when unset, while setState
 * and setPair write one back and merge overlays another set's slots. Copies, clones and equality
 * all act on the single bits field.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

// Sixteen two-bit slots: the high bit marks a slot as set, the low bit holds its value.
class TwoBitFlags extends Struct {
    long bits;
    static TwoBitFlags NONE = new TwoBitFlags();
    static TwoBitFlags ALTERNATING = new TwoBitFlags();

    static {
        NONE = new TwoBitFlags(0);
        // Only the low bit of each slot is set, so every slot of ALTERNATING reads as unset
        // through getState.
        ALTERNATING = new TwoBitFlags(0x55555555);
    }

    public TwoBitFlags() {
    }

    TwoBitFlags(long bits) {
        this.bits = bits;
    }

    final int toInt() {
        return (int) (bits & 0xffffffffL);
    }

    final void setValue(int value) {
        bits = value;
    }

    static boolean isValidIndex(int index) {
        return (index & 0xFFFF) >= 1 && (index & 0xFFFF) <= 16;
    }

    final void setPair(int index, boolean value) {
        // Example for index 3: bitPos is 4, so true ORs in 0x30, while false clears bit 4 and sets
        // bit 5, leaving 0x20 in that slot.
        int bitPos = ((index & 0xFFFF) - 1) * 2;
        if (value) {
            bits |= (3L << (bitPos & 0x1f)) & 0xffffffffL;
        } else {
            bits &= (long) ~(1 << bitPos);
            bits |= (2L << (bitPos & 0x1f)) & 0xffffffffL;
        }
    }

    final void clear() {
        bits = 0;
    }

    final boolean hasHighBit(int index) {
        // For slot 16 the int shift 2 << 30 overflows to a negative int; after widening, the
        // 0xffffffffL mask keeps only bit 31, so the test still works.
        return 0L != (bits & 0xffffffffL
                & ((int) 2) << ((index & 0xFFFF) - 1) * 2);
    }

    final boolean hasLowBit(int index) {
        return 0L != (bits & 0xffffffffL
                & ((int) 1) << ((index & 0xFFFF) - 1) * 2);
    }

    final Measurement getState(int index) {
        int bitPos = ((index & 0xFFFF) - 1) * 2;
        if ((bits & 0xffffffffL
                & ((int) 2) << bitPos) != 0L) {
            return new Measurement(0L != (bits & 0xffffffffL
                    & ((int) 1) << bitPos));
        }
        return Measurement.EMPTY;
    }

    final void setState(int index, Measurement measurement) {
        if (measurement.getParameters()) {
            setPair(index, measurement.hasValue());
        }
    }

    // Slots that are set in the given flags overwrite the values of this one.
    final void merge(TwoBitFlags bits) {
        // Example: this slot holds 0b11 and the argument's 0b10; the argument's high bit, shifted
        // right by one, clears this slot's low bit to give 0b10, and OR-ing in the argument leaves
        // 0b10.
        this.bits = (this.bits & 0xffffffffL)
                & ~((bits.bits & 0xffffffffL) & ~0x55555555) >> 1
                | ((bits.bits & 0xffffffffL));
    }

    public void copyTo(TwoBitFlags dest) {
        dest.bits = this.bits;
    }

    public TwoBitFlags duplicate() {
        TwoBitFlags result = new TwoBitFlags();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    private boolean sameBits(TwoBitFlags that) {
        return that.bits == this.bits;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + (int) (bits ^ (bits >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here; otherwise the next check returns
        // false.
        assert (obj != null);
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof TwoBitFlags)) {
            return false;
        }
        return sameBits((TwoBitFlags) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object Clone) {
        this.copyTo((TwoBitFlags) Clone);
    }
}

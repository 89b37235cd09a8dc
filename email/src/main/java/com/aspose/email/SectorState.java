/*
 * Holds a 32-bit value in a long as 16 two-bit slots numbered 1 to 16: a slot's high bit says
 * whether it is set and its low bit holds the boolean. getFlag returns an empty Measure for an
 * unset slot, and merge overlays another state's set slots onto this one. Copies, clones, hashing
 * and equality all work on the raw value.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class SectorState extends Struct {
    long value;

    static SectorState NONE = new SectorState();
    static SectorState ALTERNATING = new SectorState();

    static {
        // Replaces both initial instances; 0x55555555 has the low bit of every slot and no high
        // bits, so hasFlag is true and hasBit false for each slot.
        NONE = new SectorState(0);
        ALTERNATING = new SectorState(0x55555555);
    }

    public SectorState() {
    }

    SectorState(long value) {
        this.value = value;
    }

    final int intValue() {
        return (int) (value & 0xffffffffL);
    }

    final void setValue(int value) {
        this.value = (long) value;
    }

    /**
     * Only the low 16 bits of the index count; e.g. 0x10001 is read as slot 1.
     */
    static boolean isValidIndex(int index) {
        return (index & 0xffff) >= 1 && (index & 0xffff) <= 16;
    }

    final void setFlag(int index, boolean value) {
        // Slot n uses bits 2(n-1) and 2(n-1)+1; slot 3 uses bits 4 and 5.
        int bitIndex = ((index & 0xffff) - 1) * 2;
        if (value) {
            this.value |= (3L << (bitIndex & 0x1f)) & 0xffffffffL;
        } else {
            // The int mask sign-extends when widened, so bits above 31 survive the clear.
            this.value &= (long) ~(1 << bitIndex);
            this.value |= (2L << (bitIndex & 0x1f)) & 0xffffffffL;
        }
    }

    final void clear() {
        value = 0;
    }

    final boolean hasBit(int index) {
        return (0 != (value & 0xffffffffL & (2 << ((index & 0xffff) - 1) * 2)));
    }

    final boolean hasFlag(int index) {
        return (0 != (value & 0xffffffffL & (1 << ((index & 0xffff) - 1) * 2)));
    }

    final Measure getFlag(int index) {
        int bitIndex = ((index & 0xffff) - 1) * 2;
        if ((value & 0xffffffffL & (2 << bitIndex)) != 0) {
            return new Measure(0 != (value & 0xffffffffL & (1 << bitIndex)));
        }
        return Measure.empty;
    }

    /**
     * Only a boolean Measure changes the slot; any other leaves it as it was.
     */
    final void setFlag(int index, Measure value) {
        if (value.isBool()) {
            setFlag(index, value.hasValue());
        }
    }

    /**
     * For each slot set in state, clears this slot's low bit and ORs in state's bits; slots unset
     * in state stay. Example: this slot 1 = 3 (true), state slot 1 = 2 (false) gives 2.
     */
    final void merge(SectorState state) {
        value = (value & 0xffffffffL &
                ~(((state.value & 0xffffffffL) &
                        (long) ~0x55555555) >> 1)) | (state.value & 0xffffffffL);
    }

    public void copyTo(SectorState state) {
        state.value = this.value;
    }

    public SectorState copy() {
        SectorState copy = new SectorState();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object state) {
        copyTo((SectorState) state);
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsValue(SectorState actual) {
        return actual.value == value;
    }

    @Override
    public int hashCode() {
        // Hashes the whole long value, consistent with equals comparing value.
        return 31 * 1 + (int) (value ^ (value >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof SectorState)) {
            return false;
        }

        return equalsValue((SectorState) obj);
    }
}

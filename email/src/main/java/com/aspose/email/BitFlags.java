/*
 * Keeps a set of flags as bits of a long, where each value is first masked to 16 bits and values
 * up to 47 each get their own bit; copies, clone, equality and hash all go by the whole long.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class BitFlags extends Struct {

    long bits;

    public BitFlags() {
    }

    BitFlags(long value) {
        this.bits = value;
    }
    
    final boolean isEmpty() {
        // Only the low 32 bits count, so bits above them never make the set non-empty.
        return 0 == (bits & 0xFFFFFFFFL);
    }

    final boolean isSet(int value) {
        // Uses the same mapping as setBit, so 48 and 100 both test the shared bit 0x80000000.
        return 0 != (bits & 0xFFFFFFFFL & ((value & 0xFFFF) <= 47 ? (1 << ((value & 0xFFFF) - 17)) : -2147483648L));
    }

    // Values up to 47 map to the bit (value - 17); larger values share the top bit.
    final void setBit(int value) {
        // The & 0x1F keeps the shift in 0..31; e.g. 20 gives 1 << 3 = 0x8, and 65553 masks to 17
        // and sets bit 0.
        bits = bits | ((value & 0xFFFF) <= 47 ? (((1 << (((value & 0xFFFF) - 17) & 0x1F)) & 0xFFFFFFFFL)) : 0x80000000L);
    }

    final void clearBit(int value) {
        // For a value above 47 this clears the top bit, which every such value shares, so it
        // clears them all.
        bits = bits & ((value & 0xFFFF) <= 47 ? ~(1 << ((value & 0xFFFF) - 17)) : 0x7FFFFFFFL);
    }

    final void reset() {
        bits = 0;
    }

    public void copyTo(BitFlags other) {
        other.bits = this.bits;
    }

    public BitFlags copy() {
        BitFlags result = new BitFlags();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }
    
    private boolean sameBits(BitFlags other) {
        return other.bits == this.bits;
    }
    
    /**
     * All 32 low bits are set, so isSet is true for every value.
     */
    static final BitFlags allSet = new BitFlags(0xFFFFFFFFL);

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // Folds the upper and lower halves of the long into the hash.
        result = prime * result + (int) (bits ^ (bits >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof BitFlags)) {
            return false;
        }
        return sameBits(((BitFlags) obj));
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dstObject) {
       copyTo((BitFlags)dstObject);
    }
}

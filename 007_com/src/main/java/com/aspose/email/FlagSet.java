/*
 * Value-type set of 32 flags packed into the low 32 bits of a long. Only the low 16 bits of a flag
 * argument count. Flag numbers up to 47 map to bit (flag - 17), and every larger number shares the
 * top bit 31. Copies and clones duplicate the raw long, and equality and hashing use all 64 bits.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class FlagSet extends Struct
{
    long bits;
    static final FlagSet allSet;
    
    public FlagSet() {
    }
    
    FlagSet(final long bits) {
        this.bits = bits;
    }
    
    static {
        // Every one of the 32 low bits is set.
        allSet = new FlagSet(4294967295L);
    }
    
    final boolean isEmpty() {
        return 0L == (this.bits & 0xFFFFFFFFL);
    }
    
    final boolean isSet(final int flag) {
        // Example: flag 20 tests bit 3 (mask 8), and flag 48 or any higher number tests the shared
        // bit 31.
        return 0L != (this.bits & 0xFFFFFFFFL & (((flag & 0xFFFF) <= 47) ? (1 << ((flag & 0xFFFF) - 17)) : Integer.MIN_VALUE));
    }
    
    final void set(final int flag) {
        // The shift is masked to 0..31, so flag 17 sets bit 0 and flag 47 sets bit 30; larger
        // flags set bit 31 (2147483648).
        this.bits |= (((flag & 0xFFFF) <= 47) ? (1L << ((flag & 0xFFFF) - 17 & 0x1F) & 0xFFFFFFFFL) : 2147483648L);
    }
    
    final void clear(final int flag) {
        // For flags above 47 the mask 2147483647 clears bit 31 and also zeroes everything above
        // it.
        this.bits &= (((flag & 0xFFFF) <= 47) ? (~(1 << (flag & 0xFFFF) - 17)) : 2147483647L);
    }
    
    final void reset() {
        this.bits = 0L;
    }
    
    public void copyTo(final FlagSet flagSet) {
        flagSet.bits = this.bits;
    }
    
    public FlagSet copy() {
        final FlagSet flagSet = new FlagSet();
        this.copyTo(flagSet);
        return flagSet;
    }
    
    @Override
    public Object clone() {
        return this.copy();
    }
    
    private boolean sameBits(final FlagSet flagSet) {
        return flagSet.bits == this.bits;
    }
    
    public int hashCode() {
        final int hash;
        // Folds the high and low 32-bit halves together with XOR, then adds 31.
        return hash = 31 + (int)(this.bits ^ this.bits >>> 32);
    }
    
    public boolean equals(final Object o) {
        assert o != null;
        return !ObjectHelper.referenceEquals(null, o) && (ObjectHelper.referenceEquals(this, o) || (o instanceof FlagSet && this.sameBits((FlagSet)o)));
    }
    
    @Override
    public Object Clone() {
        return this.copy();
    }
    
    @Override
    public void CloneTo(final Object o) {
        this.copyTo((FlagSet)o);
    }
}

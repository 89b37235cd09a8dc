/*
 * A mutable pair of ints with value-style copying and equality. The copy, clone and Clone methods
 * each return a new IntPair filled through copyTo, and equals holds for the same instance or
 * another IntPair with matching first and second fields.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.system.Struct;

public class IntPair extends Struct
{
    public int first;
    public int second;
    
    public IntPair() {
    }
    
    public IntPair(final int first, final int second) {
        this.first = first;
        this.second = second;
    }
    
    public final void set(final int first, final int second) {
        this.first = first;
        this.second = second;
    }
    
    public void copyTo(IntPair ip) {
        ip = ((ip == null) ? new IntPair() : ip);
        ip.first = this.first;
        ip.second = this.second;
    }
    
    public IntPair copy() {
        final IntPair intPair = new IntPair();
        this.copyTo(intPair);
        return intPair;
    }
    
    @Override
    public Object clone() {
        return this.copy();
    }
    
    private boolean equalsPair(final IntPair intPair) {
        return intPair.first == this.first && intPair.second == this.second;
    }
    
    @Override
    public boolean equals(final Object value) {
        // Checks run from cheapest to costliest: null, same instance, type, then both fields.
        if (ObjectUtils.referenceEquals(null, value)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, value)) {
            return true;
        }
        if (!(value instanceof IntPair)) {
            return false;
        }
        final IntPair intPair = (IntPair)value;
        return this.equalsPair(intPair);
    }
    
    @Override
    public Object Clone() {
        return this.copy();
    }
    
    /**
     * A dst of any other non-null type makes the cast throw ClassCastException.
     */
    @Override
    public void CloneTo(final Object dst) {
        this.copyTo((IntPair)dst);
    }
}

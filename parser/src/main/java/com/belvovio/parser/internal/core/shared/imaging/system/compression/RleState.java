/*
 * Holds the state of a run-length coder: the previous and current byte, a count and a mode. copy,
 * copyTo, Clone and CloneTo duplicate all four fields into another instance, and equality compares
 * the same four fields.
 */
package com.belvovio.parser.internal.core.shared.imaging.system.compression;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;

public class RleState
        extends ValueHolder {

    protected byte prevByte;
    protected byte currByte;
    protected int count;
    protected int mode;

    public void copyTo(RleState o2) {
        o2.prevByte = this.prevByte;
        o2.currByte = this.currByte;
        o2.count = count;
        o2.mode = mode;
    }

    public RleState copy() {
        RleState state = new RleState();
        copyTo(state);
        return state;
    }

    private boolean isEqualTo(RleState second) {
        return (second.prevByte == prevByte &&
                second.currByte == currByte &&
                second.count == count &&
                second.mode == mode);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (!(obj instanceof RleState))
            return false;

        return isEqualTo((RleState)obj);
    }

    @Override
    public int hashCode() {
        // Built only from the four fields that equals compares, so equal states always produce
        // equal hash codes.
        return (mode ^ prevByte) | (count ^ currByte);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o2) {
        copyTo((RleState)o2);
    }
}

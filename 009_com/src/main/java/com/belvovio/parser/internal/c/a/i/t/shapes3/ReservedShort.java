/*
 * PatternNode copied from another Shape2 whose setFlags override accepts only zero.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException2;

public class ReservedShort extends PatternNode {

    public ReservedShort(Shape2 shape2) {
        super(shape2);
    }

    @Override
    public short getFlags() {
        return super.getFlags();
    }

    @Override
    public void setFlags(short value) {
        // Any nonzero value, such as 1 or -1, throws before the inherited setter runs, so the
        // stored flags stay unchanged.
        if (value != 0) throw new ArgumentOutOfRangeException2("value");
        super.setFlags(value);
    }
}

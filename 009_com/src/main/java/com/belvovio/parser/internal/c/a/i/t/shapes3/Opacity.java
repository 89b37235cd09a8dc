/*
 * Stores an int value with an upper limit of 63 for a node copied from another Shape2.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException2;

public class Opacity extends ShapeBase {

    private int value;

    public Opacity(Shape2 shape2) {
        super(shape2);
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        // Only the upper bound is checked: 63 is stored, 64 throws, and negative values pass.
        if (value > 63) throw new ArgumentOutOfRangeException2("value");
        this.value = value;
    }
}

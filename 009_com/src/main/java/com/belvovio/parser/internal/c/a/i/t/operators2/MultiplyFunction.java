/*
 * Multiplies two Doubles. invoke unboxes both arguments, so a null operand throws
 * NullPointerException, and an overflowing product becomes Infinity.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class MultiplyFunction extends Functions.Func2<Double, Double, Double> {
    final cp$9 owner;

    MultiplyFunction(cp$9 owner) {
        this.owner = owner;
    }

    @Override
    public Double invoke(Double x, Double y) {
        return x * y;
    }
}

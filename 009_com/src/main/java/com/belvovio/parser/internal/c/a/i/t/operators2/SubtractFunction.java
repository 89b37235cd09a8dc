/*
 * Subtracts the second Double from the first, so invoke(5.0, 2.0) returns 3.0 and operand order
 * matters.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class SubtractFunction extends Functions.Func2<Double, Double, Double> {
    final cp$5 owner;

    SubtractFunction(cp$5 owner) {
        this.owner = owner;
    }

    @Override
    public Double invoke(Double x, Double y) {
        return x - y;
    }
}

/*
 * Divides two Doubles with floating-point rules, so dividing by zero yields Infinity or NaN rather
 * than throwing.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class DivideFunction extends Functions.Func2<Double, Double, Double> {
    final cp$10 owner;

    DivideFunction(cp$10 owner) {
        this.owner = owner;
    }

    @Override
    public Double invoke(Double x, Double y) {
        return x / y;
    }
}

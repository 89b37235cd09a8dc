/*
 * Floating-point remainder via Java's % operator. The result takes the sign of the dividend, so
 * -7.0 % 3.0 gives -1.0.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class ModuloFunction extends Functions.Func2<Double, Double, Double> {
    final cp$12 owner;

    ModuloFunction(cp$12 owner) {
        this.owner = owner;
    }

    @Override
    public Double invoke(Double x, Double y) {
        return x % y;
    }
}

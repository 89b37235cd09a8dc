/*
 * Provides numeric strict less-than as a two-argument function: invoke casts both operands to
 * Double, so other types raise ClassCastException, and returns left < right, which is false for
 * equal values or NaN.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class LessThanOperation extends Functions.Func2 {
    final LessThanOperationRunnable outer;

    LessThanOperation(LessThanOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Boolean lessThan(Double left, Double right) {
        return left < right;
    }

    @Override
    public Object invoke(Object left, Object right) {
        return lessThan((Double) left, (Double) right);
    }
}

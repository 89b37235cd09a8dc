/*
 * Provides numeric strict greater-than as a two-argument function: invoke casts both operands to
 * Double, so other types raise ClassCastException, and returns left > right, which is false for
 * equal values or NaN.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class GreaterThanOperation extends Functions.Func2 {
    final GreaterThanOperationRunnable outer;

    GreaterThanOperation(GreaterThanOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Boolean greaterThan(Double left, Double right) {
        return left > right;
    }

    @Override
    public Object invoke(Object left, Object right) {
        return this.greaterThan((Double) left, (Double) right);
    }
}

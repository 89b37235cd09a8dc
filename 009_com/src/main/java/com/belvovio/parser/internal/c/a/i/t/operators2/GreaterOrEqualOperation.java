/*
 * Provides numeric greater-or-equal as a two-argument function: invoke casts both operands to
 * Double, so Integer or String operands raise ClassCastException, and returns left >= right, which
 * is false when either value is NaN.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class GreaterOrEqualOperation extends Functions.Func2 {
    final GreaterOrEqualOperationRunnable outer;

    GreaterOrEqualOperation(GreaterOrEqualOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Boolean greaterOrEqual(Double left, Double right) {
        return left >= right;
    }

    @Override
    public Object invoke(Object left, Object right) {
        return greaterOrEqual((Double) left, (Double) right);
    }
}

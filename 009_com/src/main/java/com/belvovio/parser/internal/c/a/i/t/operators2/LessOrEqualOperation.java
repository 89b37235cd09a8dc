/*
 * Provides numeric less-or-equal as a two-argument function: invoke casts both operands to Double,
 * so other types raise ClassCastException, and returns left <= right, which is false when either
 * value is NaN.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class LessOrEqualOperation extends Functions.Func2 {
    final LessOrEqualOperationRunnable outer;

    LessOrEqualOperation(LessOrEqualOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Boolean lessOrEqual(Double left, Double right) {
        return left <= right;
    }

    @Override
    public Object invoke(Object left, Object right) {
        return lessOrEqual((Double) left, (Double) right);
    }
}

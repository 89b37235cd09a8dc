/*
 * Exposes a typed two-argument function over Double: invoke unboxes left and right and returns
 * MathHelper.atan2 of them in that order, so a null argument fails on unboxing.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

class DoubleOperation extends Functions.Func2<Double, Double, Double> {
    final DoubleOperationRunnable outer;

    DoubleOperation(DoubleOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    @Override
    public Double invoke(Double left, Double right) {
        return MathHelper.atan2(left.doubleValue(), right.doubleValue());
    }
}

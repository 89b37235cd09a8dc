/*
 * Unary function that replaces a double with its absolute value; invoke casts its Object argument
 * to Double, so any other type throws ClassCastException.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

/**
 * FUNCTION: Computes the absolute value.
 */
class AbsOperator extends Functions.Func1 {

    final AbsOperatorRunnable runnable;

    AbsOperator(AbsOperatorRunnable runnable) {
        this.runnable = runnable;
    }

    public Double abs(Double d) {
        return Math.abs(d);
    }

    @Override
    public Object invoke(Object arg) {
        return abs((Double) arg);
    }
}

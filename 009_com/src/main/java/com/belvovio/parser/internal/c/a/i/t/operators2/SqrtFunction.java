/*
 * Unary function returning Math.sqrt of its Double argument. A negative input gives NaN rather
 * than an exception, and invoke casts its argument to Double.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

/**
 * FUNCTION: Computes the square root.
 */
class SqrtFunction extends Functions.Func1 {

    final SqrtFunctionRunnable runnable;

    SqrtFunction(SqrtFunctionRunnable runnable) {
        this.runnable = runnable;
    }

    public Double sqrt(Double d) {
        return Math.sqrt(d);
    }

    @Override
    public Object invoke(Object arg) {
        return sqrt((Double) arg);
    }
}

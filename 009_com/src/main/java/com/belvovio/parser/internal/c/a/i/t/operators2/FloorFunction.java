/*
 * Unary function returning Math.floor of its Double argument, so 2.7 gives 2.0 and -2.3 gives
 * -3.0. invoke casts the Object argument to Double.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

/**
 * ARITH: Rounds down to the nearest whole number.
 */
class FloorFunction extends Functions.Func1 {

    final FloorFunctionRunnable runnable;

    FloorFunction(FloorFunctionRunnable runnable) {
        this.runnable = runnable;
    }

    public Double floor(Double d) {
        return Math.floor(d);
    }

    @Override
    public Object invoke(Object arg) {
        return floor((Double) arg);
    }
}

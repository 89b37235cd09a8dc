/*
 * Rounds a Double to the nearest whole number with halves going up. So 2.5 gives 3.0, 2.4 gives
 * 2.0, and -2.5 gives -2.0 because floor(-2.5) is -3.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

class RoundFunction extends Functions.Func1 {

    final RoundFunctionRunnable runnable;

    RoundFunction(RoundFunctionRunnable runnable) {
        this.runnable = runnable;
    }

    public Double round(Double d) {
        double f = Math.floor(d);
        return d - f >= 0.5 ? f + 1 : f;
    }

    @Override
    public Object invoke(Object arg) {
        return round((Double) arg);
    }
}

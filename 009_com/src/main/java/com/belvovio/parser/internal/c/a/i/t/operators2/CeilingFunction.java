/*
 * Unary function that returns MathHelper.truncate of its argument. invoke casts the Object
 * argument to Double, so it expects a Double such as the one applyUnary passes.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

class CeilingFunction extends Functions.Func1 {

    final CeilingFunctionRunnable runnable;

    CeilingFunction(CeilingFunctionRunnable runnable) {
        this.runnable = runnable;
    }

    public Double ceiling(Double d) {
        return MathHelper.truncate(d);
    }

    @Override
    public Object invoke(Object arg) {
        return ceiling((Double) arg);
    }
}

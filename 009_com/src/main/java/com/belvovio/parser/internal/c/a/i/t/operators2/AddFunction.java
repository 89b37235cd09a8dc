/*
 * Binary function that sums two doubles. applyBinary passes the deeper operand first, but order
 * does not change a sum: 5 and 3 give 8.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class AddFunction extends Functions.Func2<Double, Double, Double> {

    final AddFunctionRunnable runnable;

    AddFunction(AddFunctionRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Double invoke(Double num2, Double num1) {
        return num2 + num1;
    }
}

/*
 * When run, applies a new BaseMetrics to one double popped from the operand stack and pushes the
 * result.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class BaseMetricsRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    BaseMetricsRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyUnary(new BaseMetrics(this));
    }
}

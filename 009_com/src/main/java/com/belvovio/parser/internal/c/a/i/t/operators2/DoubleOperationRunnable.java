/*
 * When run, pops two doubles through applyBinary and pushes what a new DoubleOperation returns for
 * them in push order.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class DoubleOperationRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    DoubleOperationRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyBinary(new DoubleOperation(this));
    }
}

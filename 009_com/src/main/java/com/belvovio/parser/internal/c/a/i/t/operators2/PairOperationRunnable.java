/*
 * When run, pops two doubles through applyBinary and pushes what a new PairOperation returns for
 * them in push order.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class PairOperationRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    PairOperationRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyBinary(new PairOperation(this));
    }
}

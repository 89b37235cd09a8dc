/*
 * When run, pops one double through applyUnary and pushes the value a new DoubleNegateOperation
 * returns for it.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class DoubleNegateOperationRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    DoubleNegateOperationRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyUnary(new DoubleNegateOperation(this));
    }
}

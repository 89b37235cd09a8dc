/*
 * When run, pops two doubles through applyBinary, right operand first, and pushes what a new
 * BinaryDoubleOperation returns for them.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class BinaryDoubleOperationRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    BinaryDoubleOperationRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyBinary(new BinaryDoubleOperation(this));
    }
}

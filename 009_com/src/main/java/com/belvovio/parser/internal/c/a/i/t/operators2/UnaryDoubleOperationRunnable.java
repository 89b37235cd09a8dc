/*
 * When run, pops one double through applyUnary and pushes the value a new UnaryDoubleOperation
 * returns for it.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class UnaryDoubleOperationRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    UnaryDoubleOperationRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyUnary(new UnaryDoubleOperation(this));
    }
}

/*
 * When run, pops one double through applyUnary and pushes the value a new DoubleConvertOp returns
 * for it.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class DoubleConvertOpRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    DoubleConvertOpRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyUnary(new DoubleConvertOp(this));
    }
}

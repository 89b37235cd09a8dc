/*
 * When run, pops one double through applyUnary and pushes the value a new DoubleTransform returns
 * for it.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class DoubleTransformRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    DoubleTransformRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyUnary(new DoubleTransform(this));
    }
}

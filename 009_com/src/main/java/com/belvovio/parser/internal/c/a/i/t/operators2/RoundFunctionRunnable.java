/*
 * When run, pops one double through applyUnary and pushes the value a new RoundFunction returns
 * for it.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class RoundFunctionRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    RoundFunctionRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyUnary(new RoundFunction(this));
    }
}

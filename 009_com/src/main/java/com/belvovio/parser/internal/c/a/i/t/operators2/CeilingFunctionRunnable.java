/*
 * When run, pops one double, passes it through a new CeilingFunction via applyUnary and pushes the
 * returned value.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class CeilingFunctionRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    CeilingFunctionRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyUnary(new CeilingFunction(this));
    }
}

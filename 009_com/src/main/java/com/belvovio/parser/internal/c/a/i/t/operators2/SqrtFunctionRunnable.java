/*
 * When run, pops one double through applyUnary and pushes its square root from a new SqrtFunction.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class SqrtFunctionRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    SqrtFunctionRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyUnary(new SqrtFunction(this));
    }
}

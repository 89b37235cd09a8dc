/*
 * When run, pops one double through applyUnary and pushes the value a new FloorFunction returns
 * for it.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class FloorFunctionRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    FloorFunctionRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyUnary(new FloorFunction(this));
    }
}

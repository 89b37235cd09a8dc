/*
 * When run, pops two doubles through applyBinary and pushes their sum, using a new AddFunction
 * each time.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class AddFunctionRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    AddFunctionRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyBinary(new AddFunction(this));
    }
}

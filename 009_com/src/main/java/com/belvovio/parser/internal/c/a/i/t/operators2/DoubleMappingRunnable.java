/*
 * When run, pops one double through applyUnary and pushes the value a new DoubleMapping returns
 * for it.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class DoubleMappingRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    DoubleMappingRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyUnary(new DoubleMapping(this));
    }
}

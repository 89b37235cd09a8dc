/*
 * When run, pops two doubles through applyBinary and pushes what a new Importance returns for
 * them.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class ImportanceRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    ImportanceRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyBinary(new Importance(this));
    }
}

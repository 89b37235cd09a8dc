/*
 * When run, pops two doubles through applyBinary and pushes what a new DecodeOptions returns for
 * them in push order.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class DecodeOptionsRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    DecodeOptionsRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyBinary(new DecodeOptions(this));
    }
}

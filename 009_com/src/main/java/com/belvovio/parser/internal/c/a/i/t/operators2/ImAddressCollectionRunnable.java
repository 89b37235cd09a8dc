/*
 * When run, pops two doubles through applyBinary and pushes what a new ImAddressCollection returns
 * for them in push order.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class ImAddressCollectionRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    ImAddressCollectionRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyBinary(new ImAddressCollection(this));
    }
}

/*
 * When run, combines the top two values with OrFunction if a Boolean is on top, and otherwise with
 * BitwiseOrFunction on Integers.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class OrFunctionRunnable implements java.lang.Runnable {

    final ComparisonOperators outer;

    OrFunctionRunnable(ComparisonOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyLogical(new OrFunction(this), new BitwiseOrFunction(this));
    }
}

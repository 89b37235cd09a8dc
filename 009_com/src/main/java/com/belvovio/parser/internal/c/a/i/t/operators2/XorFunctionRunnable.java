/*
 * When run, combines the top two values with XorFunction if a Boolean is on top, and otherwise
 * with BitwiseXorFunction on Integers.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class XorFunctionRunnable implements java.lang.Runnable {

    final ComparisonOperators outer;

    XorFunctionRunnable(ComparisonOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyLogical(new XorFunction(this), new BitwiseXorFunction(this));
    }
}

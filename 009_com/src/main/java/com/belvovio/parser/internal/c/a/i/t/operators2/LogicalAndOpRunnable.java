/*
 * When run, combines the top two values with LogicalAndOp if a Boolean is on top, and otherwise
 * with BitwiseAndOp on Integers.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class LogicalAndOpRunnable implements java.lang.Runnable {

    final ComparisonOperators outer;

    LogicalAndOpRunnable(ComparisonOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyLogical(new LogicalAndOp(this), new BitwiseAndOp(this));
    }
}

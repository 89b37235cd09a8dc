/*
 * When run, pops two doubles through applyBinary and pushes what a new RecurrencePattern returns
 * for them in push order.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class RecurrencePatternRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    RecurrencePatternRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyBinary(new RecurrencePattern(this));
    }
}

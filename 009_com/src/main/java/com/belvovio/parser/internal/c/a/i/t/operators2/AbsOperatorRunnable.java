/*
 * When run, pops one double from its ArithmeticOperators' operand stack and pushes the absolute
 * value through applyUnary.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class AbsOperatorRunnable implements java.lang.Runnable {

    final ArithmeticOperators outer;

    AbsOperatorRunnable(ArithmeticOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyUnary(new AbsOperator(this));
    }
}

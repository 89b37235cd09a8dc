/*
 * When run, compares the top two values with applyComparison. It uses StringLessThanOperation when
 * a PsString is on top and LessThanOperation otherwise.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class LessThanOperationRunnable implements java.lang.Runnable {

    final ComparisonOperators outer;

    LessThanOperationRunnable(ComparisonOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyComparison(new LessThanOperation(this), new StringLessThanOperation(this));
    }
}

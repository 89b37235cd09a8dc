/*
 * When run, compares the top two values with applyComparison. It uses StringLessOrEqualOperation
 * when a PsString is on top and LessOrEqualOperation otherwise.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class LessOrEqualOperationRunnable implements java.lang.Runnable {

    final ComparisonOperators outer;

    LessOrEqualOperationRunnable(ComparisonOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyComparison(new LessOrEqualOperation(this), new StringLessOrEqualOperation(this));
    }
}

/*
 * When run, compares the top two values with applyComparison. It uses StringGreaterThanOperation
 * when a PsString is on top and GreaterThanOperation otherwise.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class GreaterThanOperationRunnable implements java.lang.Runnable {

    final ComparisonOperators outer;

    GreaterThanOperationRunnable(ComparisonOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyComparison(new GreaterThanOperation(this), new StringGreaterThanOperation(this));
    }
}

/*
 * When run, compares the top two values with applyComparison. It uses
 * StringGreaterOrEqualOperation when a PsString is on top and GreaterOrEqualOperation otherwise.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class GreaterOrEqualOperationRunnable implements java.lang.Runnable {

    final ComparisonOperators outer;

    GreaterOrEqualOperationRunnable(ComparisonOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyComparison(new GreaterOrEqualOperation(this), new StringGreaterOrEqualOperation(this));
    }
}

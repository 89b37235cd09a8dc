/*
 * When run, compares the top two stack values through applyObjectComparison with a new
 * NotEqualsOperation and pushes the Boolean result.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class NotEqualsOperationRunnable implements java.lang.Runnable {

    final ComparisonOperators outer;

    NotEqualsOperationRunnable(ComparisonOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyObjectComparison(new NotEqualsOperation(this));
    }
}

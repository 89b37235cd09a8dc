/*
 * When run, compares the top two stack values through applyObjectComparison with a new
 * EqualsOperation and pushes the Boolean result.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class EqualsOperationRunnable implements java.lang.Runnable {

    final ComparisonOperators outer;

    EqualsOperationRunnable(ComparisonOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyObjectComparison(new EqualsOperation(this));
    }
}

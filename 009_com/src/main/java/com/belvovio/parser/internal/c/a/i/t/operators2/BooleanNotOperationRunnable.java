/*
 * When run, pops one value and pushes one result. A Boolean goes to BooleanNotOperation; anything
 * else goes to IntegerComplementOperation as an Integer.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

class BooleanNotOperationRunnable implements java.lang.Runnable {

    final ComparisonOperators outer;

    BooleanNotOperationRunnable(ComparisonOperators outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.applyLogicalUnary(new BooleanNotOperation(this), new IntegerComplementOperation(this));
    }
}

/*
 * Provides bitwise complement as a one-argument function: invoke casts its operand to Integer and
 * returns ~value, which equals -value - 1, so 5 becomes -6 and 0 becomes -1.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class IntegerComplementOperation extends Functions.Func1 {
    final BooleanNotOperationRunnable outer;

    IntegerComplementOperation(BooleanNotOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Integer complement(Integer value) {
        return ~value;
    }

    @Override
    public Object invoke(Object value) {
        return complement((Integer) value);
    }
}

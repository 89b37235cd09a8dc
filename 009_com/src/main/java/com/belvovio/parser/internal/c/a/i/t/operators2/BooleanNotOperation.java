/*
 * Wraps boolean negation as a one-argument function: invoke casts its operand to Boolean and
 * returns the inverse, and a null operand fails during unboxing.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class BooleanNotOperation extends Functions.Func1 {
    final BooleanNotOperationRunnable outer;

    BooleanNotOperation(BooleanNotOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Boolean not(Boolean value) {
        return !value;
    }

    @Override
    public Object invoke(Object value) {
        return not((Boolean) value);
    }
}

/*
 * Wraps negation as a one-argument function: invoke casts its operand to Double and multiplies it
 * by -1.0, so 2.5 becomes -2.5 and 0.0 becomes -0.0.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class DoubleNegateOperation extends Functions.Func1 {
    final DoubleNegateOperationRunnable outer;

    DoubleNegateOperation(DoubleNegateOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Double negate(Double value) {
        return value * -1.0;
    }

    @Override
    public Object invoke(Object value) {
        return negate((Double) value);
    }
}

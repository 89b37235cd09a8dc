/*
 * Natural logarithm via Math.log after casting the argument to Double. Zero gives negative
 * infinity, and negative input gives NaN.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class NaturalLogFunction extends Functions.Func1 {
    final cp$3 owner;

    NaturalLogFunction(cp$3 owner) {
        this.owner = owner;
    }

    public Double ln(Double value) {
        return Math.log(value);
    }

    @Override
    public Object invoke(Object o) {
        return ln((Double) o);
    }
}

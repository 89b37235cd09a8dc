/*
 * Wraps Math.cos as a one-argument function; invoke casts its argument to Double, so any other
 * type throws ClassCastException.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class CosineFunction extends Functions.Func1 {
    final cp$15 owner;

    CosineFunction(cp$15 owner) {
        this.owner = owner;
    }

    public Double cos(Double value) {
        return Math.cos(value);
    }

    @Override
    public Object invoke(Object o) {
        return cos((Double) o);
    }
}

/*
 * Sine via Math.sin on a Double cast from the argument; input is in radians, so pi/2 gives 1.0.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class SineFunction extends Functions.Func1 {
    final cp$1 owner;

    SineFunction(cp$1 owner) {
        this.owner = owner;
    }

    public Double sin(Double value) {
        return Math.sin(value);
    }

    @Override
    public Object invoke(Object o) {
        return sin((Double) o);
    }
}

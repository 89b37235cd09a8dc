/*
 * Raises x to the power y with Math.pow, so 2.0 and 3.0 give 8.0, and any base to the power 0
 * gives 1.0.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class PowerFunction extends Functions.Func2<Double, Double, Double> {
    final cp$2 owner;

    PowerFunction(cp$2 owner) {
        this.owner = owner;
    }

    @Override
    public Double invoke(Double x, Double y) {
        return Math.pow(x, y);
    }
}

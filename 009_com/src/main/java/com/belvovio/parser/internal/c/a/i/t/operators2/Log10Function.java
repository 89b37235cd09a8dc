/*
 * Base-10 logarithm: invoke casts its argument to Double and passes it with base 10.0 to
 * MathHelper.logBase, which decides the result for zero or negative input.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

class Log10Function extends Functions.Func1 {
    final cp$4 owner;

    Log10Function(cp$4 owner) {
        this.owner = owner;
    }

    public Double log10(Double value) {
        return MathHelper.logBase(value.doubleValue(), 10.0);
    }

    @Override
    public Object invoke(Object o) {
        return log10((Double) o);
    }
}

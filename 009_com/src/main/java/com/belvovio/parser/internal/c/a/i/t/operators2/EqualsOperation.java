/*
 * Provides equality as a two-argument function: invoke passes both operands to
 * ObjectHelper.objectsEqual without any cast, so operands of any type may be compared, and returns
 * its result.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

class EqualsOperation extends Functions.Func2 {
    final EqualsOperationRunnable outer;

    EqualsOperation(EqualsOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Boolean equal(Object left, Object right) {
        return ObjectHelper.objectsEqual(left, right);
    }

    @Override
    public Object invoke(Object left, Object right) {
        return equal(left, right);
    }
}

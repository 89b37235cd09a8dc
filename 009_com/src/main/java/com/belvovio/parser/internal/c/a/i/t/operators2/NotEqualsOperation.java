/*
 * Provides inequality as a two-argument function: invoke passes both operands without any cast to
 * ObjectHelper.objectsEqual and returns the negation of its answer, so any operand types may be
 * compared.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

class NotEqualsOperation extends Functions.Func2 {
    final NotEqualsOperationRunnable outer;

    NotEqualsOperation(NotEqualsOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Boolean notEqual(Object left, Object right) {
        return !ObjectHelper.objectsEqual(left, right);
    }

    @Override
    public Object invoke(Object left, Object right) {
        return notEqual(left, right);
    }
}

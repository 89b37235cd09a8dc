/*
 * Provides ordinal string greater-or-equal as a two-argument function: invoke casts both operands
 * to String and returns true when StringHelper.compareOrdinal gives zero or more, so equal strings
 * give true.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class StringGreaterOrEqualOperation extends Functions.Func2 {
    final GreaterOrEqualOperationRunnable outer;

    StringGreaterOrEqualOperation(GreaterOrEqualOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Boolean compareGreaterOrEqual(String left, String right) {
        return StringHelper.compareOrdinal(left, right) >= 0;
    }

    @Override
    public Object invoke(Object left, Object right) {
        return compareGreaterOrEqual((String) left, (String) right);
    }
}

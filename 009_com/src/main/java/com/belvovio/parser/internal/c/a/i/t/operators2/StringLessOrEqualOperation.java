/*
 * Provides ordinal string less-or-equal as a two-argument function: invoke casts both operands to
 * String and returns true when StringHelper.compareOrdinal gives zero or less, so equal strings
 * give true.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class StringLessOrEqualOperation extends Functions.Func2 {
    final LessOrEqualOperationRunnable outer;

    StringLessOrEqualOperation(LessOrEqualOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Boolean compareLessOrEqual(String left, String right) {
        return StringHelper.compareOrdinal(left, right) <= 0;
    }

    @Override
    public Object invoke(Object left, Object right) {
        return compareLessOrEqual((String) left, (String) right);
    }
}

/*
 * Provides ordinal string less-than as a two-argument function: invoke casts both operands to
 * String and returns true only when StringHelper.compareOrdinal returns exactly -1, so equal
 * strings give false.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class StringLessThanOperation extends Functions.Func2 {
    final LessThanOperationRunnable outer;

    StringLessThanOperation(LessThanOperationRunnable outer) {
        super();
        this.outer = outer;
    }

    public Boolean compareLessThan(String left, String right) {
        return StringHelper.compareOrdinal(left, right) == -1;
    }

    @Override
    public Object invoke(Object left, Object right) {
        return compareLessThan((String) left, (String) right);
    }
}

package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class XorFunction extends Functions.Func2<Boolean, Boolean, Boolean> {
    final XorFunctionRunnable owner;

    XorFunction(XorFunctionRunnable owner) {
        this.owner = owner;
    }

    /**
     * Exclusive disjunction function for boolean values.
     *
     * @param p0 First value.
     * @param p1 Second value.
     * @return A boolean value.
     */
    @Override
    public Boolean invoke(Boolean p0, Boolean p1) {
        return p0 ^ p1;
    }
}

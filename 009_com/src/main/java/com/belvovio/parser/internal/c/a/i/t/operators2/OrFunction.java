package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class OrFunction extends Functions.Func2<Boolean, Boolean, Boolean> {
    final OrFunctionRunnable owner;

    OrFunction(OrFunctionRunnable owner) {
        this.owner = owner;
    }

    /**
     * Disjunction function for boolean values.
     *
     * @param value1 First value.
     * @param value2 Second value.
     * @return A boolean value.
     */
    @Override
    public Boolean invoke(Boolean value1, Boolean value2) {
        return value1 || value2;
    }
}

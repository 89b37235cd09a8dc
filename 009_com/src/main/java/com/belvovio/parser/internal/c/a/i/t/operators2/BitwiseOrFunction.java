package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class BitwiseOrFunction extends Functions.Func2<Integer, Integer, Integer> {
    final OrFunctionRunnable owner;

    BitwiseOrFunction(OrFunctionRunnable owner) {
        this.owner = owner;
    }

    /**
     * Disjunction function for integer values.
     *
     * @param value1 First value.
     * @param value2 Second value.
     * @return An integer value.
     */
    @Override
    public Integer invoke(Integer value1, Integer value2) {
        return value1 | value2;
    }
}

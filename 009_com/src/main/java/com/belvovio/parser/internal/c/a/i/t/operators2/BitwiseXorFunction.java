package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class BitwiseXorFunction extends Functions.Func2<Integer, Integer, Integer> {
    final XorFunctionRunnable owner;

    BitwiseXorFunction(XorFunctionRunnable owner) {
        this.owner = owner;
    }

    /**
     * Exclusive disjunction function for integer values.
     *
     * @param p0 First value.
     * @param p1 Second value.
     * @return An integer value.
     */
    @Override
    public Integer invoke(Integer p0, Integer p1) {
        return p0 ^ p1;
    }
}

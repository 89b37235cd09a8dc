/*
 * Wraps the shared integer resolver from ValueConverters and rejects negative results, so "-3"
 * becomes empty while "0" and "7" pass through. An empty lookup is returned as the resolver gave
 * it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.parsers;

import com.belvovio.parser.internal.c.a.pd.internal.l32h.MaybeValue;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.ValueConverters;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.ValueResolver;

public class NonNegativeIntegerParser implements ValueResolver<Integer> {
    @Override
    public MaybeValue<Integer> lookup(String string) {
        MaybeValue<Integer> result = ValueConverters.integerResolver.lookup(string);
        if (!result.isPresent()) {
            return result;
        }
        if (result.getValue() < 0)
            return MaybeValue.empty(Integer.class);
        return result;
    }
}

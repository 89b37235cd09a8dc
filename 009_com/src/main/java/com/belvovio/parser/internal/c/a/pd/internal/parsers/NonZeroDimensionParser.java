/*
 * Wraps numericResolverAlt from ValueConverters and rejects any parsed amount of exactly zero,
 * whatever its flag. Other amounts pass through unchanged, and an empty lookup is returned as the
 * resolver gave it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.parsers;

import com.belvovio.parser.internal.c.a.pd.internal.l32h.MaybeValue;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.NumericValue;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.ValueConverters;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.ValueResolver;

public class NonZeroDimensionParser implements ValueResolver<NumericValue> {
    @Override
    public MaybeValue<NumericValue> lookup(String string) {
        MaybeValue<NumericValue> result = ValueConverters.numericResolverAlt.lookup(string);
        if (!result.isPresent()) {
            return result;
        }
        if (result.getValue().getAmount() == 0.0F)
            return MaybeValue.empty(NumericValue.class);
        return result;
    }
}

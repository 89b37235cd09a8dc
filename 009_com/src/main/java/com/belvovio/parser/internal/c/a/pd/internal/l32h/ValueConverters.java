/*
 * Holds four shared static resolvers: two produce Integer results and two produce NumericValue
 * results, each backed by a parser from the parsers package.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l32h;

import com.belvovio.parser.internal.c.a.pd.internal.parsers.IntegerParser;
import com.belvovio.parser.internal.c.a.pd.internal.parsers.LengthParser;
import com.belvovio.parser.internal.c.a.pd.internal.parsers.NonNegativeIntegerParser;
import com.belvovio.parser.internal.c.a.pd.internal.parsers.NonZeroDimensionParser;

/**
 * Global converters.
 */
public class ValueConverters {
    /**
     * These fields are public and not final, so any caller can swap a resolver and every later
     * user sees it.
     */
    public static ValueResolver<Integer> integerResolver = new IntegerParser();
    public static ValueResolver<Integer> integerResolverAlt = new NonNegativeIntegerParser();
    public static ValueResolver<NumericValue> numericResolver = new NonZeroDimensionParser();
    public static ValueResolver<NumericValue> numericResolverAlt = new LengthParser();
}

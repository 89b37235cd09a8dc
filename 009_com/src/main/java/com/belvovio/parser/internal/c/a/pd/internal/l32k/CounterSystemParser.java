package com.belvovio.parser.internal.c.a.pd.internal.l32k;

import com.belvovio.parser.internal.c.a.pd.internal.l32f.CounterSystem;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class CounterSystemParser extends KeywordParser<CounterSystem> {
    /**
     * Converts the instance of any type to its equivalent string
     * representation.
     * 
     * @param value
     *            The instance.
     * @return A string representation.
     */
    @Override
    public String toKeyword(CounterSystem value) {
        // Keyed on the numeric value, which matches the constants' declaration order 0 to 6.
        switch (value.getValue()) {
        case 0:
            return "repeating";
        case 1:
            return "numeric";
        case 2:
            return "alphabetic";
        case 3:
            return "symbolic";
        case 4:
            return "additive";
        case 5:
            return "non-repeating";
        case 6:
            return "override";
        default:
            throw new PathException("value");
        }
    }

    /**
     * Parses the string to see if it represents the value of the given type.
     * 
     * @param text
     *            The string to parse.
     * @param result
     *            The variable to assign the result to.
     * @return True if the string represents a value of type T.
     */
    @Override
    public boolean tryParse(String text, CounterSystem[] result) {
        // The case number is the position in the alphabetic keyword list below, not the enum
        // value. For example, "additive" is index 0 but ADDITIVE is value 4.
        switch (keywords.indexOf(StringUtils.trim(text))) {
        case 0:
            result[0] = CounterSystem.ADDITIVE;
            return true;
        case 1:
            result[0] = CounterSystem.ALPHABETIC;
            return true;
        case 2:
            result[0] = CounterSystem.NON_REPEATING;
            return true;
        case 3:
            result[0] = CounterSystem.NUMERIC;
            return true;
        case 4:
            result[0] = CounterSystem.OVERRIDE;
            return true;
        case 5:
            result[0] = CounterSystem.REPEATING;
            return true;
        case 6:
            result[0] = CounterSystem.SYMBOLIC;
            return true;
        default:
            // Unrecognised text throws instead of returning false.
            throw new PathException("token");
        }
    }

    /**
     * This order fixes the case numbers in tryParse, so inserting or reordering a keyword requires
     * renumbering that switch.
     */
    private final static ContentOperatorSet keywords = new ContentOperatorSet("additive", "alphabetic",
            "non-repeating", "numeric", "override", "repeating", "symbolic");
}

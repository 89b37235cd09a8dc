/*
 * Registers two fill rule values with EnumHelper in a static block: NonZero as 0 and EvenOdd as 1.
 * The private constructor prevents instances.
 */
package com.belvovio.parser.internal.c.a.i.t.style;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class FillRule extends EnumHelper {
    static {
        register(new FillRuleValues());
    }

    private FillRule() {
    }

    private static final class FillRuleValues extends ValueEnumInfo {
        FillRuleValues() {
            super(FillRule.class, Integer.class);

            addConstant("NonZero", 0L);
            addConstant("EvenOdd", 1L);
        }
    }
}

/*
 * Registers three line cap values with EnumHelper when the class loads: Butt as 0, Round as 1 and
 * Square as 2. The private constructor prevents instances.
 */
package com.belvovio.parser.internal.c.a.i.t.style;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class LineCap extends EnumHelper {
    static {
        register(new LineCapValues());
    }

    private LineCap() {
    }

    private static final class LineCapValues extends ValueEnumInfo {
        LineCapValues() {
            super(LineCap.class, Integer.class);

            addConstant("Butt", 0L);
            addConstant("Round", 1L);
            addConstant("Square", 2L);
        }
    }
}

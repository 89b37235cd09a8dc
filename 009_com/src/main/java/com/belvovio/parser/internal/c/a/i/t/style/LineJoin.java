/*
 * Registers three line join values with EnumHelper when the class loads: Bevel as 0, Round as 1
 * and Miter as 2. The private constructor prevents instances.
 */
package com.belvovio.parser.internal.c.a.i.t.style;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class LineJoin extends EnumHelper {
    static {
        register(new LineJoinValues());
    }

    private LineJoin() {
    }

    private static final class LineJoinValues extends ValueEnumInfo{
        LineJoinValues() {
            super(LineJoin.class, Integer.class);

            addConstant("Bevel", 0L);
            addConstant("Round", 1L);
            addConstant("Miter", 2L);
        }
    }
}

/*
 * Registers Miter, Round and Bevel as the integer values 0, 1 and 2 with EnumHelper when the class
 * is initialised. The private constructor means the class only serves as the key for that
 * registration.
 */
package com.belvovio.parser.internal.c.a.i.t.stroke;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * The LineJoin enumeration specifies the styles of joins between straight lines.
 */
public final class LineJoin extends EnumHelper {
    static {
        EnumHelper.register(new LineJoinConstants());
    }

    private LineJoin() {
    }

    private static final class LineJoinConstants extends EnumHelper.ValueEnumInfo {

        public LineJoinConstants() {
            super(LineJoin.class, Integer.class);

            addConstant("Miter", 0L);
            addConstant("Round", 1L);
            addConstant("Bevel", 2L);
        }
    }
}

package com.belvovio.parser.internal.c.a.i.t.stroke;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * The LineCap enumeration specifies the values that indicate the shape used at the ends of a line.
 */
public final class LineCap extends EnumHelper {
    static {
        // Registration runs when the class loads, which must happen before these constants can be
        // looked up.
        EnumHelper.register(new LineCapConstants());
    }

    private LineCap() {
    }

    private static final class LineCapConstants extends EnumHelper.ValueEnumInfo {

        public LineCapConstants() {
            super(LineCap.class, Integer.class);

            // Butt, Round and ProjectingSquare map to the values 0, 1 and 2.
            addConstant("Butt", 0L);
            addConstant("Round", 1L);
            addConstant("ProjectingSquare", 2L);
        }
    }
}

/*
 * Registers six mark-shape constants, Circle through Star, numbered 0 to 5 in declaration order,
 * with the EnumBase registry at class load.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.pd.internal.ms.System.EnumBase;

public final class MarkShape extends EnumBase {
    private MarkShape() {
    }

    static {
        register(new Definition(MarkShape.class, Integer.class) {
            {
                addConstant("Circle", 0L);
                addConstant("Check", 1L);
                addConstant("Cross", 2L);
                addConstant("Diamond", 3L);
                addConstant("Square", 4L);
                addConstant("Star", 5L);
            }
        });
    }
}

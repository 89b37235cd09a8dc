/*
 * Registers with EnumHelper, when the class first loads, a table that maps Center to 0, Inset to
 * 1, Outset to 2, Left to 3 and Right to 4 over an Integer type.
 */
package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class PenAlignment extends EnumHelper {
    static {
        EnumHelper.register(new PenAlignment.AlignmentTable());
    }

    private static final class AlignmentTable extends EnumHelper.ValueEnumInfo {
        AlignmentTable() {
            super(PenAlignment.class, Integer.class);
            addConstant("Center", 0L);
            addConstant("Inset", 1L);
            addConstant("Outset", 2L);
            addConstant("Left", 3L);
            addConstant("Right", 4L);
        }
    }

    private PenAlignment() {
    }
}

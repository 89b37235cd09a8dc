/*
 * Registers border-side constants whose values are single bits, so sides can be combined with
 * bitwise OR.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.pd.internal.ms.System.EnumBase;

public final class BorderSide extends EnumBase {
    private BorderSide() {
    }

    static {
        register(new Definition(BorderSide.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Left", 1L);
                addConstant("Top", 2L);
                addConstant("Right", 4L);
                addConstant("Bottom", 8L);
                // All and Box both equal 15, the OR of 1, 2, 4 and 8, so a lookup by value cannot
                // tell them apart.
                addConstant("All", 15L);
                addConstant("Box", 15L);
            }
        });
    }
}

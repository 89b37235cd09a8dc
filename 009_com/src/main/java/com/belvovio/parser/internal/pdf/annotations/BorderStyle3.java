/*
 * Registers five border-style constants, Solid through Underline, valued 0 to 4; these numbers
 * line up with the codes BorderStyleCodes converts to and from abbreviations.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.pd.internal.ms.System.EnumBase;

public final class BorderStyle3 extends EnumBase {
    private BorderStyle3() {
    }

    static {
        register(new Definition(BorderStyle3.class, Integer.class) {
            {
                addConstant("Solid", 0L);
                addConstant("Dashed", 1L);
                addConstant("Beveled", 2L);
                addConstant("Inset", 3L);
                addConstant("Underline", 4L);
            }
        });
    }
}

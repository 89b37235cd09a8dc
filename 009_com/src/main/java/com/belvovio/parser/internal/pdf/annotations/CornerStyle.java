/*
 * Registers two corner-style constants, None as 0 and Round as 1, on a class that cannot be
 * instantiated.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.pd.internal.ms.System.EnumBase;

public final class CornerStyle extends EnumBase {
    private CornerStyle() {
    }

    static {
        register(new Definition(CornerStyle.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Round", 1L);
            }
        });
    }
}

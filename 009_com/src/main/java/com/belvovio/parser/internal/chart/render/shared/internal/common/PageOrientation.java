/*
 * Registers, when the class loads, an Integer-backed EnumBase enumeration with two constants,
 * Portrait as 0 and Landscape as 1; the class has no instances.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.common;

import com.belvovio.parser.internal.chart.render.shared.ms.System.EnumBase;

public final class PageOrientation extends EnumBase {
    private PageOrientation() {
    }

    static {
        EnumBase.register(new EnumBase.Descriptor(PageOrientation.class, Integer.class) {
            {
                this.addConstant("Portrait", (long) 0);
                this.addConstant("Landscape", (long) 1);
            }
        });
    }
}

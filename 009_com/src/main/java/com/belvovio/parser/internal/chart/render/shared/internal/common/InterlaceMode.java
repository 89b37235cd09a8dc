/*
 * Registers, when the class loads, an Integer-backed EnumBase enumeration with two constants,
 * Progressive as 0 and Interlace as 1; the class has no instances.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.common;

import com.belvovio.parser.internal.chart.render.shared.ms.System.EnumBase;

public final class InterlaceMode extends EnumBase {
    private InterlaceMode() {
    }

    static {
        EnumBase.register(new EnumBase.Descriptor(InterlaceMode.class, Integer.class) {
            {
                this.addConstant("Progressive", (long) 0);
                this.addConstant("Interlace", (long) 1);
            }
        });
    }
}

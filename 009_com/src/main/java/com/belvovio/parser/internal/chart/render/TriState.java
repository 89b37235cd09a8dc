/*
 * Enum-style type backed by byte values, registered once when the class loads: NotDefined is -1,
 * False is 0 and True is 1.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.EnumBase;

public final class TriState extends EnumBase {
    static {
        register(new EnumConstants(TriState.class, Byte.class) {
            {
                this.addConstant("NotDefined", -1L);
                this.addConstant("False", 0L);
                this.addConstant("True", 1L);
            }
        });
    }

    /**
     * The constructor is private, so the type is never instantiated and only its registered
     * constants are used.
     */
    private TriState() {
    }
}

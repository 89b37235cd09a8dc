/*
 * Registers once, when the class loads, an enum description with Integer values and three named
 * constants: Serif 0, SansSerif 1 and Monospace 2.
 */
package com.belvovio.parser.internal.c.a.i.t.fonts2;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class GenericFontFamily extends EnumHelper {
    static {
        register(new ValueEnumInfo(GenericFontFamily.class, Integer.class) {
            {
                this.addConstant("Serif", 0L);
                this.addConstant("SansSerif", 1L);
                this.addConstant("Monospace", 2L);
            }
        });
    }
}

/*
 * Registers a five-constant enumeration with EnumBase, with Undefined, Plain, Bold, Italic and
 * BoldItalic as 0 through 4 and Integer as the underlying type; the private constructor blocks
 * outside instantiation.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.ms.System.EnumBase;

final class FontStyle extends EnumBase {
    private FontStyle() {
    }

    static {
        EnumBase.register(new EnumBase.Definition(FontStyle.class, Integer.class) {
            {
                addConstant("Undefined", 0L);
                addConstant("Plain", 1L);
                addConstant("Bold", 2L);
                addConstant("Italic", 3L);
                addConstant("BoldItalic", 4L);
            }
        });
    }

}

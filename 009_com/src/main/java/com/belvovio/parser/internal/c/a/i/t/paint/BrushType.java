/*
 * Registers the five brush type names with the values 0 to 4 in a static initializer when the
 * class loads. The private constructor means callers use only the registered constants and never
 * an instance.
 */
package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Specifies the type of brush.
 *
 */
public final class BrushType extends EnumHelper {
    static {
        register(new BrushTypeConstants());
    }

    private BrushType() {
    }

    private static final class BrushTypeConstants extends ValueEnumInfo {
        BrushTypeConstants() {
            super(BrushType.class, Integer.class);

            addConstant("Solid", 0L);
            addConstant("Hatch", 1L);
            addConstant("Texture", 2L);
            addConstant("LinearGradient", 3L);
            addConstant("PathGradient", 4L);
        }
    }

}

/*
 * Registers ColorType with EnumHelper as a value enum backed by Integer, mapping seven color model
 * names to the codes 0 through 6. The private constructor means the class is never instantiated.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class ColorType extends EnumHelper {

    private ColorType() {
    }

    static {
        // Runs once, when ColorType is first initialized, not when the program starts.
        EnumHelper.register(new ColorType.ColorTypeRegistry());
    }

    private final static class ColorTypeRegistry extends ValueEnumInfo {

        ColorTypeRegistry() {
            super(ColorType.class, Integer.class);
            addConstant("Grayscale", 0L);
            addConstant("Bgr", 1L);
            addConstant("Rgb", 2L);
            addConstant("YCbCr", 3L);
            addConstant("Cmyk", 4L);
            addConstant("Ycck", 5L);
            addConstant("CieLab", 6L);
        }
    }
}

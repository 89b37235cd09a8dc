/*
 * Defines seventeen named blend-mode constants, numbered 0 through 16 in declaration order, by
 * registering them with the EnumBase machinery when the class is first loaded.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.pd.internal.ms.System.EnumBase;

public final class BlendMode extends EnumBase {
    /**
     * The private constructor means no instances exist; the class serves only as the key under
     * which the constants are registered.
     */
    private BlendMode() {
    }

    static {
        register(new Definition(BlendMode.class, Integer.class) {
            {
                addConstant("Normal", 0L);
                addConstant("Multiply", 1L);
                addConstant("Screen", 2L);
                addConstant("Overlay", 3L);
                addConstant("Darken", 4L);
                addConstant("Lighten", 5L);
                addConstant("ColorDodge", 6L);
                addConstant("ColorBurn", 7L);
                addConstant("HardLight", 8L);
                addConstant("SoftLight", 9L);
                addConstant("Difference", 10L);
                addConstant("Exclusion", 11L);
                addConstant("Hue", 12L);
                addConstant("Saturation", 13L);
                addConstant("Color", 14L);
                addConstant("Luminosity", 15L);
                addConstant("Compatible", 16L);
            }
        });
    }
}

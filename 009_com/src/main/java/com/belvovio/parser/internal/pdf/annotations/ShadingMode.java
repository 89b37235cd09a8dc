/*
 * Registers two named values with the enum registry, using Integer as the underlying type: Default
 * as 0 and Mask as 1. The private constructor blocks instantiation.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.EnumTypeBase;

/// <summary>
/// Defines the shading mode values.
/// </summary>
public final class ShadingMode extends EnumTypeBase {
    static {
        register(new EnumDefinition(ShadingMode.class, Integer.class) {
            {
                addValue("Default", 0L);
                addValue("Mask", 1L);
            }
        });
    }

    private ShadingMode() {
    }
}

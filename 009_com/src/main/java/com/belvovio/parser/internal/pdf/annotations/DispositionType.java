/*
 * Registers two named values with the enum registry, using Integer as the underlying type: Inline
 * as 0 and Attachment as 1. The private constructor means the class is used only through those
 * registered values.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.EnumTypeBase;

/// <summary>
/// Represents the disposition type.
/// </summary>
public final class DispositionType extends EnumTypeBase {
    static {
        register(new EnumDefinition(DispositionType.class, Integer.class) {
            {
                addValue("Inline", 0L);
                addValue("Attachment", 1L);
            }
        });
    }

    private DispositionType() {
    }
}

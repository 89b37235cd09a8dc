/*
 * Registers two named values with the shared enum registry, using Integer as the underlying type:
 * Delete as 0 and None as 1. The private constructor stops instances from being created.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.EnumTypeBase;

/// <summary>
/// Defines the delete action values.
/// </summary>
public final class DeleteAction extends EnumTypeBase {
    static {
        register(new EnumDefinition(DeleteAction.class, Integer.class) {
            {
                addValue("Delete", 0L);
                addValue("None", 1L);
            }
        });
    }

    private DeleteAction() {
    }
}

/*
 * Registers the free-text intent values with EnumType as integers: Undefined 0, FreeTextCallout 1
 * and FreeTextTypeWriter 2; the private constructor prevents instances.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumType;

public final class FreeTextIntent extends EnumType
{
    static
    {
        register(new EnumType.EnumDefinition(FreeTextIntent.class, Integer.class)
        {
            {
                addValue("Undefined", 0L);
                addValue("FreeTextCallout", 1L);
                addValue("FreeTextTypeWriter", 2L);
            }
        });
    }

    private FreeTextIntent()
    {
    }
}

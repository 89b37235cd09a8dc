/*
 * Registers CaptionPosition with its base class as an integer-backed enumeration with two values,
 * Inline as 0 and Top as 1. The private constructor prevents instances.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class CaptionPosition extends com.belvovio.parser.internal.core.engine.pd.internal.ms.System.EnumBase
{
    static
    {
        register(new Definition(CaptionPosition.class, Integer.class)
        {
            {
                addValue("Inline", 0L);
                addValue("Top", 1L);
            }
        });
    }

    private CaptionPosition()
    {
    }
}

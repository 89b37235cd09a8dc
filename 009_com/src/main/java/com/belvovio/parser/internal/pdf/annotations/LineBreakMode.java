/*
 * Registers LineBreakMode with its base class as an integer-backed enumeration with two values,
 * None as 0 and Paragraph as 1. The private constructor prevents instances.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class LineBreakMode extends com.belvovio.parser.internal.core.engine.pd.internal.ms.System.EnumBase
{
    static
    {
        register(new Definition(LineBreakMode.class, Integer.class)
        {
            {
                addValue("None", 0L);
                addValue("Paragraph", 1L);
            }
        });
    }

    private LineBreakMode()
    {
    }
}

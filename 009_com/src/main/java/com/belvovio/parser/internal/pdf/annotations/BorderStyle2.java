/*
 * Registers BorderStyle2 with its base class as an integer-backed enumeration with two values,
 * Rectangular as 1 and Rounded as 2, and blocks instantiation with a private constructor.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class BorderStyle2 extends com.belvovio.parser.internal.core.engine.pd.internal.ms.System.EnumBase
{
    static
    {
        register(new Definition(BorderStyle2.class, Integer.class)
        {
            {
                addValue("Rectangular", 1L);
                addValue("Rounded", 2L);
            }
        });
    }

    private BorderStyle2()
    {
    }
}

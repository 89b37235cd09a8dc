/*
 * Registers three values with the EnumBase registry in a static initializer: Undefined as 0, False
 * as 1 and True as 2. The class is not final, but its constructor is private.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumBase;

public class TriState extends EnumBase
{
    private TriState()
    {
    }

    static
    {
        postInitialize();
    }

    private static void postInitialize()
    {
        EnumBase.register(new EnumBase.Registration(TriState.class, Integer.class)
        {
            {
                addValue("Undefined", 0L);
                addValue("False", 1L);
                addValue("True", 2L);
            }
        });
    }
}

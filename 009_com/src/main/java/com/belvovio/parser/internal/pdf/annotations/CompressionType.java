/*
 * Registers two compression values with the EnumBase registry from a static initializer, None as 0
 * and Zip as 1, so registration runs once, when the class first loads.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumBase;

public final class CompressionType extends EnumBase
{
    private CompressionType()
    {
    }

    static
    {
        postInitialize();
    }

    private static void postInitialize()
    {
        EnumBase.register(new EnumBase.Registration(CompressionType.class, Integer.class)
        {
            {
                addValue("None", 0L);
                addValue("Zip", 1L);
            }
        });
    }
}

/*
 * Registers two values with the EnumBase registry when the class loads: DefinedInResources as 0
 * and ActuallyUsed as 1. The private constructor stops outside instantiation.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumBase;

public final class ResourceUsage extends EnumBase
{
    private ResourceUsage()
    {
    }

    static
    {
        postInitialize();
    }

    private static void postInitialize()
    {
        EnumBase.register(new EnumBase.Registration(ResourceUsage.class, Integer.class)
        {
            {
                addValue("DefinedInResources", 0L);
                addValue("ActuallyUsed", 1L);
            }
        });
    }
}

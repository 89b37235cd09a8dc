/*
 * Registers four icon values with the EnumBase registry when the class loads: PushPin as 0, Graph
 * as 1, Paperclip as 2 and Tag as 3. The private constructor stops anyone creating instances.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumBase;

public final class AnnotationIcon extends EnumBase
{
    private AnnotationIcon()
    {
    }

    static
    {
        postInitialize();
    }

    private static void postInitialize()
    {
        EnumBase.register(new EnumBase.Registration(AnnotationIcon.class, Integer.class)
        {
            {
                addValue("PushPin", 0L);
                addValue("Graph", 1L);
                addValue("Paperclip", 2L);
                addValue("Tag", 3L);
            }
        });
    }
}

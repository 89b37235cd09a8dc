/*
 * Registers two reading directions with EnumType as integers, L2R as 0 and R2L as 1; the private
 * constructor prevents instances.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumType;

public final class ReadingDirection extends EnumType
{
    static
    {
        register(new EnumType.EnumDefinition(ReadingDirection.class, Integer.class)
        {
            {
                addValue("L2R", 0L);
                addValue("R2L", 1L);
            }
        });
    }

    private ReadingDirection()
    {
    }
}

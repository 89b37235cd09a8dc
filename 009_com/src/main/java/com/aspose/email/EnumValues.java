/*
 * Registers three Integer-typed enum constants with values 0, 1 and 2 through EnumType.
 * NoteConverter uses this registration to render an unexpected converter kind in its error
 * message.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.email.system.EnumType;

final class EnumValues extends EnumType
{
    private EnumValues()
    {
    }

    static
    {
        EnumType.register(new EnumType.Registration(EnumValues.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
            }
        });
    }
}

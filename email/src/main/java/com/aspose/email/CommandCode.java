/*
 * Registers five named constants with values 0 to 4 in the Enum registry; TaggedCommand turns its
 * code into the upper-cased name from here, and the private constructor blocks instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class CommandCode extends Enum
{
    static
    {
        register(new Enum.SimpleEnum(CommandCode.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
            }
        });

    }

    private CommandCode()
    {
    }
}

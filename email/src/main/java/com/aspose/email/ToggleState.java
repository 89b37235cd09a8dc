/*
 * Defines an enum-style type with two constants, valued 0 and 1, that is registered with the Enum
 * registry when the class loads, and whose private constructor blocks direct instantiation.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ToggleState extends Enum
{
    private ToggleState() { }

    static
    {
        Enum.register(new SimpleEnum(ToggleState.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[] { }), 0L);
                addConstant(StringDecoder.decode(new byte[] { }), 1L);
            }
        });
    }
}

/*
 * Registers five named constants with values 0 through 4 for an enum type; the names come from
 * decoded strings, and the caller supplies the enum and base classes.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class OptionKindDefinition extends Enum.SimpleEnum
{
    OptionKindDefinition(Class type, Class baseType)
    {
        super(type, baseType);
        addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 4L);
    }
}

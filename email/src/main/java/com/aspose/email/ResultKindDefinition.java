/*
 * Registers twenty-one named constants for an enum type: values 0 through 19 in order, then 31,
 * with 20 to 30 left unassigned. Names come from decoded strings; ResultKind registers this
 * definition with itself and Integer as the classes.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ResultKindDefinition extends Enum.SimpleEnum
{
    ResultKindDefinition(Class type, Class baseType)
    {
        super(type, baseType);
        addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 4L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 5L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 6L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 7L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 8L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 9L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 10L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 11L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 12L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 13L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 14L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 15L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 16L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 17L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 18L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 19L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 31L);
    }
}

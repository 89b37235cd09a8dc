/*
 * Registers five named constants with values 0 through 4, in order, on the simple enum base for
 * the caller's enum and value types.
 */
package com.aspose.email;

final class StatusEnum extends com.aspose.email.system.Enum.SimpleEnum
{
    StatusEnum(Class<?> enumType, Class<?> valueType)
    {
        super(enumType, valueType);
        addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 3L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 4L);
    }
}

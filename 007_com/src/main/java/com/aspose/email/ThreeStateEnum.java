/*
 * Registers three named constants with the values 0, 1 and 2 in the base SimpleEnum, given the
 * enum type and its underlying type.
 */
package com.aspose.email;

final class ThreeStateEnum extends com.aspose.email.system.enums.Enum$SimpleEnum
{
    ThreeStateEnum(java.lang.Class type, java.lang.Class underlyingType)
    {
        super(type, underlyingType);
        addConstant(StringDecoder.decode(new byte[] {}), (long)0L);
        addConstant(StringDecoder.decode(new byte[] {}), 1);
        addConstant(StringDecoder.decode(new byte[] {}), 2);
    }
}

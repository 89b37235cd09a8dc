/*
 * Describes an enum with one constant, whose value is 0.
 */
package com.aspose.email;

final class SingleSimpleEnum extends com.aspose.email.system.Enum.SimpleEnum
{
    SingleSimpleEnum(java.lang.Class enumType, java.lang.Class valueType)
    {
        super(enumType, valueType);
        addConstant(StringDecoder.decode((new byte[] {})), 0L);
    }
}

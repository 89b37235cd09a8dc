/*
 * Describes an enum with four constants whose values are 0, -1, -2 and -3, added in that order.
 */
package com.aspose.email;

final class NegativeSimpleEnum extends com.aspose.email.system.Enum.SimpleEnum
{
    NegativeSimpleEnum(java.lang.Class enumType, java.lang.Class valueType)
    {
        super(enumType, valueType);
        addConstant(StringDecoder.decode((new byte[] {})), 0L);
        addConstant(StringDecoder.decode((new byte[] {})), -1L);
        addConstant(StringDecoder.decode((new byte[] {})), -2L);
        addConstant(StringDecoder.decode((new byte[] {})), -3L);
    }
}

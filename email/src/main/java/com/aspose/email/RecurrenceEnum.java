/*
 * Registers eight named constants with the values 0 through 7 in the base SimpleEnum. The first
 * value is given as a long and the rest as int.
 */
package com.aspose.email;

final class RecurrenceEnum extends com.aspose.email.system.enums.Enum$SimpleEnum
{
    RecurrenceEnum(java.lang.Class type, java.lang.Class underlyingType)
    {
        super(type, underlyingType);
        addConstant(StringDecoder.decode(new byte[] {}), 0L);
        addConstant(StringDecoder.decode(new byte[] {}), 1);
        addConstant(StringDecoder.decode(new byte[] {}), 2);
        addConstant(StringDecoder.decode(new byte[] {}), 3);
        addConstant(StringDecoder.decode(new byte[] {}), 4);
        addConstant(StringDecoder.decode(new byte[] {}), 5);
        addConstant(StringDecoder.decode(new byte[] {}), 6);
        addConstant(StringDecoder.decode(new byte[] {}), 7);
    }
}

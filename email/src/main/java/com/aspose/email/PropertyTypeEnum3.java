/*
 * Registers the property type codes known to this enum, one constant per code, each named by
 * StringDecoder from its byte array. The codes include every type value the writer and enumerator
 * branch on: the inline types 2, 3, 4, 10 and 11, the eight-byte types 5, 6, 7, 20, 64 and 72, the
 * object type 13, type 31, and the multi-valued codes 4126, 4127 and 4354 that the writer
 * re-encodes.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class PropertyTypeEnum3 extends Enum.SimpleEnum
{

    /**
     * The two classes pass unchanged to Enum.SimpleEnum; each addConstant call pairs a decoded
     * name with a numeric value, 33 in all.
     */
    PropertyTypeEnum3(Class class1, Class class2)
    {
        super(class1, class2);
        addConstant(StringDecoder.decode(new byte[0]), 0L);
        addConstant(StringDecoder.decode(new byte[0]), 1L);
        addConstant(StringDecoder.decode(new byte[0]), 2L);
        addConstant(StringDecoder.decode(new byte[0]), 3L);
        addConstant(StringDecoder.decode(new byte[0]), 4L);
        addConstant(StringDecoder.decode(new byte[0]), 5L);
        addConstant(StringDecoder.decode(new byte[0]), 6L);
        addConstant(StringDecoder.decode(new byte[0]), 7L);
        addConstant(StringDecoder.decode(new byte[0]), 10L);
        addConstant(StringDecoder.decode(new byte[0]), 11L);
        addConstant(StringDecoder.decode(new byte[0]), 20L);
        addConstant(StringDecoder.decode(new byte[0]), 31L);
        addConstant(StringDecoder.decode(new byte[0]), 30L);
        addConstant(StringDecoder.decode(new byte[0]), 64L);
        addConstant(StringDecoder.decode(new byte[0]), 72L);
        addConstant(StringDecoder.decode(new byte[0]), 251L);
        addConstant(StringDecoder.decode(new byte[0]), 253L);
        addConstant(StringDecoder.decode(new byte[0]), 254L);
        addConstant(StringDecoder.decode(new byte[0]), 258L);
        // The values 4098 through 4168 are each 4096 more than one of the single codes 2, 3, 4, 5,
        // 6, 7, 11, 20, 31, 30, 64 and 72, and 4354 is 4096 more than 258.
        addConstant(StringDecoder.decode(new byte[0]), 4098L);
        addConstant(StringDecoder.decode(new byte[0]), 4099L);
        addConstant(StringDecoder.decode(new byte[0]), 4100L);
        addConstant(StringDecoder.decode(new byte[0]), 4101L);
        addConstant(StringDecoder.decode(new byte[0]), 4102L);
        addConstant(StringDecoder.decode(new byte[0]), 4103L);
        addConstant(StringDecoder.decode(new byte[0]), 4107L);
        addConstant(StringDecoder.decode(new byte[0]), 4116L);
        addConstant(StringDecoder.decode(new byte[0]), 4127L);
        addConstant(StringDecoder.decode(new byte[0]), 4126L);
        addConstant(StringDecoder.decode(new byte[0]), 4160L);
        addConstant(StringDecoder.decode(new byte[0]), 4168L);
        addConstant(StringDecoder.decode(new byte[0]), 4354L);
        addConstant(StringDecoder.decode(new byte[0]), 13L);
    }
}

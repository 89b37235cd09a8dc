/*
 * Registers twenty-eight named integer constants with a simple-enum base. Every value except 0 is
 * also a case in TagSizes.sizeOf, which throws for 0. The list has two runs: small values up to
 * 258, then each small value except 0, 10, 11 and 13 again with 4096 added, in the same order.
 * TagSizes.low12Bits maps the second run back onto the first, e.g. 4116 & 0xfff = 20.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SparseIdEnum extends Enum$SimpleEnum
{
    SparseIdEnum(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        addConstant(StringDecoder.decode(new byte[]{}), 0);
        addConstant(StringDecoder.decode(new byte[]{}), 2);
        addConstant(StringDecoder.decode(new byte[]{}), 3);
        addConstant(StringDecoder.decode(new byte[]{}), 4);
        addConstant(StringDecoder.decode(new byte[]{}), 5);
        addConstant(StringDecoder.decode(new byte[]{}), 6);
        addConstant(StringDecoder.decode(new byte[]{}), 7);
        addConstant(StringDecoder.decode(new byte[]{}), 10);
        addConstant(StringDecoder.decode(new byte[]{}), 11);
        addConstant(StringDecoder.decode(new byte[]{}), 13);
        addConstant(StringDecoder.decode(new byte[]{}), 20);
        addConstant(StringDecoder.decode(new byte[]{}), 31);
        addConstant(StringDecoder.decode(new byte[]{}), 30);
        addConstant(StringDecoder.decode(new byte[]{}), 64);
        addConstant(StringDecoder.decode(new byte[]{}), 72);
        addConstant(StringDecoder.decode(new byte[]{}), 258);
        addConstant(StringDecoder.decode(new byte[]{}), 4098);
        addConstant(StringDecoder.decode(new byte[]{}), 4099);
        addConstant(StringDecoder.decode(new byte[]{}), 4100);
        addConstant(StringDecoder.decode(new byte[]{}), 4101);
        addConstant(StringDecoder.decode(new byte[]{}), 4102);
        addConstant(StringDecoder.decode(new byte[]{}), 4103);
        addConstant(StringDecoder.decode(new byte[]{}), 4116);
        addConstant(StringDecoder.decode(new byte[]{}), 4127);
        addConstant(StringDecoder.decode(new byte[]{}), 4126);
        addConstant(StringDecoder.decode(new byte[]{}), 4160);
        addConstant(StringDecoder.decode(new byte[]{}), 4168);
        addConstant(StringDecoder.decode(new byte[]{}), 4354);
    }
}

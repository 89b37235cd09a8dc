/*
 * Registers nine constants with values 0 through 8 on a SimpleEnum, each named by a
 * StringDecoder.decode call.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MethodTypeEnum extends Enum.SimpleEnum
{
    /**
     * The constants are added in ascending order inside the constructor, so each one exists as
     * soon as the enum object is built.
     */
    MethodTypeEnum(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        // Values run consecutively from 0, so each value equals its registration position.
        this.addConstant(StringDecoder.decode(new byte[]{}), 0);
        this.addConstant(StringDecoder.decode(new byte[]{}), 1);
        this.addConstant(StringDecoder.decode(new byte[]{}), 2);
        this.addConstant(StringDecoder.decode(new byte[]{}), 3);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4);
        this.addConstant(StringDecoder.decode(new byte[]{}), 5);
        this.addConstant(StringDecoder.decode(new byte[]{}), 6);
        this.addConstant(StringDecoder.decode(new byte[]{}), 7);
        this.addConstant(StringDecoder.decode(new byte[]{}), 8);
    }
}

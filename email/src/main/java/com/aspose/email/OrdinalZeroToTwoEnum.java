/*
 * Registers three named integer constants, 0, 1 and 2 in ascending order, with a simple-enum base.
 * Both type arguments go to the superclass first.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class OrdinalZeroToTwoEnum extends Enum$SimpleEnum
{
    OrdinalZeroToTwoEnum(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        addConstant(StringDecoder.decode(new byte[]{}), 0);
        addConstant(StringDecoder.decode(new byte[]{}), 1);
        addConstant(StringDecoder.decode(new byte[]{}), 2);
    }
}

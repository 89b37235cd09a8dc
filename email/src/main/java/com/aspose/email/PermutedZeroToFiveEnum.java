/*
 * Registers six named integer constants covering each of 0 through 5 once, added in the order 4,
 * 3, 1, 2, 5, 0. As a result, no constant's value matches its position in the registration order.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class PermutedZeroToFiveEnum extends Enum$SimpleEnum
{
    PermutedZeroToFiveEnum(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        addConstant(StringDecoder.decode(new byte[]{}), 4);
        addConstant(StringDecoder.decode(new byte[]{}), 3);
        addConstant(StringDecoder.decode(new byte[]{}), 1);
        addConstant(StringDecoder.decode(new byte[]{}), 2);
        addConstant(StringDecoder.decode(new byte[]{}), 5);
        addConstant(StringDecoder.decode(new byte[]{}), 0);
    }
}

/*
 * Registers the same four values as OrdinalZeroToThreeEnum, 0 through 3 in ascending order, with a
 * simple-enum base. The names come from StringDecoder.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class OrdinalZeroToThreeEnumB extends Enum$SimpleEnum
{
    OrdinalZeroToThreeEnumB(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        addConstant(StringDecoder.decode(new byte[]{}), 0);
        addConstant(StringDecoder.decode(new byte[]{}), 1);
        addConstant(StringDecoder.decode(new byte[]{}), 2);
        addConstant(StringDecoder.decode(new byte[]{}), 3);
    }
}

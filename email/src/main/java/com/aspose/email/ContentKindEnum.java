/*
 * Registers three named constants, with values 0, 1 and 2, for the enum type given to the base
 * SimpleEnum.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ContentKindEnum
    extends Enum$SimpleEnum
{
    ContentKindEnum(Class p1, Class p2)
    {
        super(p1, p2);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
    }
}

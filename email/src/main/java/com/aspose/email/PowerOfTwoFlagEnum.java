/*
 * Registers three flag constants with values 1, 2 and 4, each a separate bit, so they can be
 * combined; for example, 1 | 4 gives 5.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class PowerOfTwoFlagEnum extends Enum.FlaggedEnum
{
    PowerOfTwoFlagEnum(Class enumType, Class valueType)
    {
        super(enumType, valueType);


        {
            this.addConstant(StringDecoder.decode(new byte[]{}), 1L);


            this.addConstant(StringDecoder.decode(new byte[]{}), 2L);


            this.addConstant(StringDecoder.decode(new byte[]{}), 4L);
        }
    }
}

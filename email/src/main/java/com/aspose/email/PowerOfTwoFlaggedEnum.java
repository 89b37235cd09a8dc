/*
 * Registers three flag constants with values 1, 2 and 4; each uses its own bit, so combinations
 * such as 1|4 = 5 stay distinguishable.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class PowerOfTwoFlaggedEnum extends Enum.FlaggedEnum
{
    PowerOfTwoFlaggedEnum(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 4L);
    }
}

/*
 * Registers three named constants with values 0, 1 and 2 as a plain, non-flag enum where each
 * value maps to exactly one name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ThreeValueEnum extends Enum.SimpleEnum
{
    ThreeValueEnum(Class enumType, Class valueType)
    {
        super(enumType, valueType);


        {
            // Constants are added in ascending order, starting at 0.
            this.addConstant(StringDecoder.decode(new byte[]{}),
                    0L);


            this.addConstant(StringDecoder.decode(new byte[]{}),
                    1L);


            this.addConstant(StringDecoder.decode(new byte[]{}),
                    2L);
        }
    }
}

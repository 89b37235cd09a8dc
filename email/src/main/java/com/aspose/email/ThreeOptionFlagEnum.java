/*
 * Registers three flag constants valued 0, 1 and 2; 0 means no bit set, while 1 and 2 are distinct
 * bits whose union is 3.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ThreeOptionFlagEnum extends Enum.FlaggedEnum
{
    ThreeOptionFlagEnum(Class enumType, Class valueType)
    {
        super(enumType, valueType);


        {
            // The 0L | n form yields n as a long, so the three values are 0, 1 and 2.
            this.addConstant(StringDecoder.decode(new byte[]{}), 0L | 0);


            this.addConstant(StringDecoder.decode(new byte[]{}), 0L | 1);


            this.addConstant(StringDecoder.decode(new byte[]{}), 0L | 2);
        }
    }
}

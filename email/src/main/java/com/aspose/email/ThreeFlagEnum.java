/*
 * Registers three flag constants with values 0, 1 and 2; 0 sets no bit, and the other two can be
 * combined, for example 1 | 2 gives 3.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ThreeFlagEnum extends Enum.FlaggedEnum
{
    ThreeFlagEnum(Class enumType, Class valueType)
    {
        super(enumType, valueType);


        {
            // Or-ing with 0L only widens the int to long; the stored value stays 0.
            this.addConstant(StringDecoder.decode(new byte[]{}), 0L | 0);


            this.addConstant(StringDecoder.decode(new byte[]{}), 0L | 1);


            this.addConstant(StringDecoder.decode(new byte[]{}), 0L | 2);
        }
    }
}

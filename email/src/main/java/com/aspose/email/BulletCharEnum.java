/*
 * Registers four SimpleEnum constants: 0 first, then three consecutive values, 8225 to 8227.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* <p>A utility class implementing an enum type.</p>
*/
final class BulletCharEnum extends Enum.SimpleEnum
{
    /**
    * <p>Initializes enum constants.</p>
    */
    BulletCharEnum(final Class enumClass, final Class typeClass)
    {
        // Both classes pass straight to the base before any constants are added.
        super(enumClass, typeClass);
        addConstant(XorStringDecoder.decode(new byte[]{}), 0);
        // Each value is one more than the previous one.
        addConstant(XorStringDecoder.decode(new byte[]{}), 8225);
        addConstant(XorStringDecoder.decode(new byte[]{}), 8226);
        addConstant(XorStringDecoder.decode(new byte[]{}), 8227);
    }
}

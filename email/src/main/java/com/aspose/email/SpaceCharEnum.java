/*
 * Registers five SimpleEnum constants in ascending order: 0, then four consecutive values, 8202 to
 * 8205.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* <p>A utility class implementing an enum type.</p>
*/
final class SpaceCharEnum extends Enum.SimpleEnum
{
    /**
    * <p>Initializes enum constants.</p>
    */
    SpaceCharEnum(final Class enumClass, final Class typeClass)
    {
        // Both classes go to the base before any constant is added.
        super(enumClass, typeClass);
        addConstant(XorStringDecoder.decode(new byte[]{}), 0);
        // Each nonzero value is one more than the previous one.
        addConstant(XorStringDecoder.decode(new byte[]{}), 8202);
        addConstant(XorStringDecoder.decode(new byte[]{}), 8203);
        addConstant(XorStringDecoder.decode(new byte[]{}), 8204);
        addConstant(XorStringDecoder.decode(new byte[]{}), 8205);
    }
}

/*
 * Registers five FlaggedEnum constants: 0, then the single bits 1, 2, 4 and 8.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* <p>A utility class implementing a flagged enum type.</p>
*/
final class PropertyFlagEnum extends Enum.FlaggedEnum
{
    /**
    * <p>Initializes enum constants.</p>
    */
    PropertyFlagEnum(final Class enumClass, final Class typeClass)
    {
        super(enumClass, typeClass);
        // Zero sets no bit.
        addConstant(XorStringDecoder.decode(new byte[]{}), 0);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1);
        addConstant(XorStringDecoder.decode(new byte[]{}), 2);
        addConstant(XorStringDecoder.decode(new byte[]{}), 4);
        // Each value is a distinct bit, so they can be combined; for example, 2 and 8 give 10.
        addConstant(XorStringDecoder.decode(new byte[]{}), 8);
    }
}

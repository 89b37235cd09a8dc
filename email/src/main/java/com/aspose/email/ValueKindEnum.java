/*
 * Registers eight SimpleEnum constants: 0, 1, 2, 4, 3, 10, 11 and 12, with registration order
 * differing from numeric order.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* <p>A utility class implementing an enum type.</p>
*/
final class ValueKindEnum extends Enum.SimpleEnum
{
    /**
    * <p>Initializes enum constants.</p>
    */
    ValueKindEnum(final Class enumClass, final Class typeClass)
    {
        // Both classes go to the base before the constants are added.
        super(enumClass, typeClass);
        addConstant(XorStringDecoder.decode(new byte[]{}), 0);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1);
        addConstant(XorStringDecoder.decode(new byte[]{}), 2);
        addConstant(XorStringDecoder.decode(new byte[]{}), 4);
        // Value 3 is added after 4.
        addConstant(XorStringDecoder.decode(new byte[]{}), 3);
        // Values 5 through 9 are not registered; the sequence resumes at 10.
        addConstant(XorStringDecoder.decode(new byte[]{}), 10);
        addConstant(XorStringDecoder.decode(new byte[]{}), 11);
        addConstant(XorStringDecoder.decode(new byte[]{}), 12);
    }
}

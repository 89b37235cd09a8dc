/*
 * Registers seven SimpleEnum constants covering 0 through 6, with registration order differing
 * from numeric order.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* <p>A utility class implementing an enum type.</p>
*/
final class ItemTypeEnum extends Enum.SimpleEnum
{
    /**
    * <p>Initializes enum constants.</p>
    */
    ItemTypeEnum(final Class enumClass, final Class typeClass)
    {
        // Both classes go to the base before the constants are added.
        super(enumClass, typeClass);
        addConstant(XorStringDecoder.decode(new byte[]{}), 0);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1);
        addConstant(XorStringDecoder.decode(new byte[]{}), 2);
        addConstant(XorStringDecoder.decode(new byte[]{}), 4);
        addConstant(XorStringDecoder.decode(new byte[]{}), 5);
        addConstant(XorStringDecoder.decode(new byte[]{}), 6);
        // Value 3 is added last, after 6, so addConstant order is not numeric order.
        addConstant(XorStringDecoder.decode(new byte[]{}), 3);
    }
}

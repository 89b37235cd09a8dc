/*
 * Registers twenty-one SimpleEnum constants: every value from 0 to 12, every value from 14 to 20,
 * then 23. Values are added in ascending order.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* <p>A utility class implementing an enum type.</p>
*/
final class ObjectIdEnum extends Enum.SimpleEnum
{
    /**
    * <p>Initializes enum constants.</p>
    */
    ObjectIdEnum(final Class enumClass, final Class typeClass)
    {
        // Both classes go to the base before any constant is added.
        super(enumClass, typeClass);
        addConstant(XorStringDecoder.decode(new byte[]{}), 0);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1);
        addConstant(XorStringDecoder.decode(new byte[]{}), 2);
        addConstant(XorStringDecoder.decode(new byte[]{}), 3);
        addConstant(XorStringDecoder.decode(new byte[]{}), 4);
        addConstant(XorStringDecoder.decode(new byte[]{}), 5);
        addConstant(XorStringDecoder.decode(new byte[]{}), 6);
        addConstant(XorStringDecoder.decode(new byte[]{}), 7);
        addConstant(XorStringDecoder.decode(new byte[]{}), 8);
        addConstant(XorStringDecoder.decode(new byte[]{}), 9);
        addConstant(XorStringDecoder.decode(new byte[]{}), 10);
        addConstant(XorStringDecoder.decode(new byte[]{}), 11);
        addConstant(XorStringDecoder.decode(new byte[]{}), 12);
        // Value 13 is not registered, so the sequence jumps from 12 to 14.
        addConstant(XorStringDecoder.decode(new byte[]{}), 14);
        addConstant(XorStringDecoder.decode(new byte[]{}), 15);
        addConstant(XorStringDecoder.decode(new byte[]{}), 16);
        addConstant(XorStringDecoder.decode(new byte[]{}), 17);
        addConstant(XorStringDecoder.decode(new byte[]{}), 18);
        addConstant(XorStringDecoder.decode(new byte[]{}), 19);
        addConstant(XorStringDecoder.decode(new byte[]{}), 20);
        // Values 21 and 22 are not registered; 23 is the last and highest constant.
        addConstant(XorStringDecoder.decode(new byte[]{}), 23);
    }
}

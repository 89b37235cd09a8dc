/*
 * Defines a plain enumeration with the consecutive values 0 through 3, with names decoded at
 * runtime. Unlike the flag enums, these are not distinct bits, since 3 equals 1 OR 2.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

/**
 INTERNAL: Simple enumeration with four values.
*/
final class SimpleEnumFour extends Enum$SimpleEnum
{
    SimpleEnumFour(Class type, Class baseClass)
    {
        super(type, baseClass);
        addConstant(StringDecoder.decode(new byte[]{}), (0L));
        addConstant(StringDecoder.decode(new byte[]{}), (1L));
        addConstant(StringDecoder.decode(new byte[]{}), (2L));
        addConstant(StringDecoder.decode(new byte[]{}), (3L));
    }
}

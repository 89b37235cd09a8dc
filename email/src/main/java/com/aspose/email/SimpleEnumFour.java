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
        addConstant(StringDecoder.decode(new byte[]{}), ((long)0L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)1L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)2L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)3L));
    }
}

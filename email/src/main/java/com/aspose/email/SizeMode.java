/*
 * Enum-style type that registers three named constants with the values 0, 1 and 2.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SizeMode extends Enum$SimpleEnum
{

    SizeMode(java.lang.Class clazz, java.lang.Class builtInType)
    {
        super(clazz, builtInType);
        addConstant(StringDecoder.decode(new byte[] {}), 0L);
        addConstant(StringDecoder.decode(new byte[] {}), 1L);
        addConstant(StringDecoder.decode(new byte[] {}), 2L);
    }
}

/*
 * Enum descriptor that registers two named constants, with the values 0 and 1.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class SimpleEnumTwo extends Enum.SimpleEnum
{
    SimpleEnumTwo(Class cls, Class cls1)
    {
        super(cls, cls1);
        addConstant(StringDecoder.decode(new byte[] {}), 0L);
        addConstant(StringDecoder.decode(new byte[] {}), 1L);
    }
}

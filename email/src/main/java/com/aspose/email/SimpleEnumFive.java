/*
 * Enum descriptor that registers five named constants, with the values 0 to 4 in order, for the
 * two classes passed to the base.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class SimpleEnumFive extends Enum.SimpleEnum
{
    SimpleEnumFive(Class cls, Class cls1)
    {
        super(cls, cls1);
        addConstant(StringDecoder.decode(new byte[] {}), 0L);
        addConstant(StringDecoder.decode(new byte[] {}), 1L);
        addConstant(StringDecoder.decode(new byte[] {}), 2L);
        addConstant(StringDecoder.decode(new byte[] {}), 3L);
        addConstant(StringDecoder.decode(new byte[] {}), 4L);
    }
}

/*
 * Registers five constants for a simple enum: -1 and the consecutive values 90 through 93, each
 * named by a StringDecoder call.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class Socks4ReplyCode extends Enum$SimpleEnum
{
    Socks4ReplyCode(Class enumClass, Class constantClass)
    {
        super(enumClass, constantClass);
        addConstant(StringDecoder.decode(new byte[]{}), -1L);
        addConstant(StringDecoder.decode(new byte[]{}), 90L);
        addConstant(StringDecoder.decode(new byte[]{}), 91L);
        addConstant(StringDecoder.decode(new byte[]{}), 92L);
        addConstant(StringDecoder.decode(new byte[]{}), 93L);
    }
}

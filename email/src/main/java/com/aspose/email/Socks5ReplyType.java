/*
 * The static initializer registers Socks5ReplyValues with Byte constants when the class loads, and
 * the private constructor prevents instances.
 */
package com.aspose.email;

final class Socks5ReplyType extends com.aspose.email.system.Enum
{
    static
    {
        Socks5ReplyValues tempVar = new Socks5ReplyValues(Socks5ReplyType.class, Byte.class);
        register(tempVar);
    }

    private Socks5ReplyType()
    {
    }
}

/*
 * Registers the SOCKS5 reply codes as a byte-backed enum with the values -1 through 8; the private
 * constructor keeps the type from being instantiated, so it serves only to hold that registration.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Reply codes returned by a SOCKS5 server.
*/
final class SocksReplyCode extends Enum
{
    /**
     * Runs once, when the class is first initialised.
     */
    static
    {
        Enum.register(new Enum.SimpleEnum(SocksReplyCode.class, Byte.class) {{
            addConstant(EncodedStrings.decode(new byte[] {}), -1L);
            addConstant(EncodedStrings.decode(new byte[] {}), 0L);
            addConstant(EncodedStrings.decode(new byte[] {}), 1L);
            addConstant(EncodedStrings.decode(new byte[] {}), 2L);
            addConstant(EncodedStrings.decode(new byte[] {}), 3L);
            addConstant(EncodedStrings.decode(new byte[] {}), 4L);
            addConstant(EncodedStrings.decode(new byte[] {}), 5L);
            addConstant(EncodedStrings.decode(new byte[] {}), 6L);
            addConstant(EncodedStrings.decode(new byte[] {}), 7L);
            addConstant(EncodedStrings.decode(new byte[] {}), 8L);
        }});
    }

    private SocksReplyCode()
    {
    }
}

/*
 * Defines the SOCKS protocol versions as the byte values 4 and 5, registered when the class loads.
 * SocksProxy switches on these values to choose the SOCKS4 or SOCKS5 handshake.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Defines the Socks protocol version.
 *
 *
 */
public final class SocksVersion extends Enum {
    private SocksVersion() {
    }

    static {
        register(new Enum.SimpleEnum(SocksVersion.class, Byte.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 4L);
                addConstant(StringDecoder.decode(new byte[] {}), 5L);
            }
        });
    }

    /**
     * Socks version 4
     */
    public static final byte SocksV4 = 0x04;
    /**
     * Socks version 5
     */
    public static final byte SocksV5 = 0x05;
}

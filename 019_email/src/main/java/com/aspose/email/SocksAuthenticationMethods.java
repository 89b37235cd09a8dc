/*
 * Defines the SOCKS authentication methods as byte flags and registers them when the class loads.
 * NoAuthentication is 1 and PlainText is 2, so the value 3 offers both.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Defines available Socks authentication methods.
 *
 *
 */
public final class SocksAuthenticationMethods extends Enum {
    private SocksAuthenticationMethods() {
    }

    static {
        register(new FlaggedEnum(SocksAuthenticationMethods.class, Byte.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
            }
        });
    }

    /**
     * No authentication required
     */
    public static final byte NoAuthentication = 0x01;
    /**
     * Authentication with a user-password method
     */
    public static final byte PlainText = 0x02;
}

/*
 * Byte flag constants for the authentication methods a SocksProxy may offer, registered as a
 * flagged enum so they can be combined. NoAuthentication | PlainText is 3, the value SocksProxy
 * uses when given a username and password.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class SocksAuthenticationMethods extends Enum {
    public static final byte NoAuthentication = 1;
    public static final byte PlainText = 2;

    static {
            register(new FlaggedEnum(SocksAuthenticationMethods.class, Byte.class) {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 1L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 2L);
                }
            });
    }

    private SocksAuthenticationMethods() {
    }
}

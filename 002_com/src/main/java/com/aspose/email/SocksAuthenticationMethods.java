package com.aspose.email;

/**
 * This enum is for internal use only.
 * Represents the available methods of authentication for SOCKS services.
 **/
public final class SocksAuthenticationMethods extends com.aspose.email.system.Enum {
    /**
     * No authentication.
     **/
    public static final byte NoAuthentication = (byte) 1;
    /**
     * Plain text authentication.
     **/
    public static final byte PlainText = (byte) 2;

    private SocksAuthenticationMethods() {
    }
    static {
        register(new SocksAuthenticationMethodsEnumInfo(SocksAuthenticationMethods.class, Byte.class));
    }
}

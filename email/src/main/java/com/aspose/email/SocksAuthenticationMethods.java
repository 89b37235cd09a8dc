package com.aspose.email;

/**
 * A flagged constants for Socks authentication methods.
 * 
 * 
 * @see	SocksProxy
 */
public final class SocksAuthenticationMethods extends com.aspose.email.system.Enum {
    /**
     * No authentication required.
     */
    public static final byte NoAuthentication = (byte) 0x1;

    /**
     * PlainText authentication.
     */
    public static final byte PlainText = (byte) 0x2;

    static {
        register(new FlaggedEnum(SocksAuthenticationMethods.class, Byte.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 1);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 2);
            }
        });
    }

    private SocksAuthenticationMethods() {
    }
}

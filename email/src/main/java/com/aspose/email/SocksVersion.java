package com.aspose.email;

/**
 * Constants for the supported SOCKS versions.
 * 
 * 
 * @see	SocksProxy
 */
public final class SocksVersion extends com.aspose.email.system.Enum {
    /**
     * Socks v4 version.
     */
    public static final byte SocksV4 = (byte) 0x04;

    /**
     * Socks v5 version.
     */
    public static final byte SocksV5 = (byte) 0x05;

    static {
        register(new SimpleEnum(SocksVersion.class, Byte.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 4);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 5);
            }
        });
    }

    private SocksVersion() {
    }
}

package com.aspose.email;

/**
 *
 *  Defines the required SSL security level.
 *
 */
public final class SecurityOptions extends com.aspose.email.system.Enum {

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SecurityOptions.class, Short.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 256L);
            }
        });
    }

    private SecurityOptions() {
    }

    /**
     *  No SSL/TLS connection.
     */
    public static final short None = (short) 0;

    /**
     *  SSL/TLS explicit
     */
    public static final short SSLExplicit = (short) 1;

    /**
     *  SSL/TLS implicit
     */
    public static final short SSLImplicit = (short) 2;

    /**
     *  SSL/TLS implicit or explicit
     */
    public static final short SSLAuto = (short) 4;

    /**
     *  Library attempts to connect in the optimal way.
     */
    public static final short Auto = (short) 256;
}

package com.aspose.email;

/**
 * Connection state enumeration.
 */
public final class ConnectionState extends com.aspose.email.system.Enum {
    /**
     * Connection is closed
     * Deprecated, do not use, only for backward compatibility. If needed, use
     * {@link ConnectionState#Open} with boolean negation.
     */
    @Deprecated
    public static final int Closed = 0;
    /**
     * Connection is opened
     */
    public static final int Open = 1;
    /**
     * Connection was opened but server has broken it
     */
    public static final int Broken = 16;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionState.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 16);
            }
        } );
    }

    private ConnectionState() { }
}

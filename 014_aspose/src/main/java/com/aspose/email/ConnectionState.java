package com.aspose.email;

/**
 * Enum contains info about current client connection state
 * 
 */
public final class ConnectionState extends com.aspose.email.system.Enum {
    private ConnectionState() {
    }

    /**
     * Connection is open
     * 
     */
    public static final int Open = 1;

    /**
     * Connection has been broken
     * 
     */
    public static final int Broken = 16;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionState.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), ConnectionState.Open);

                addConstant(StringDecoder.decodeString(new byte[] {}), ConnectionState.Broken);

            }
        });
    }
}

package com.aspose.email;

/**
 * Represents status code describing cause of last connection failure
 */
public final class ConnectionFailureCause extends com.aspose.email.system.Enum {
    /**
     * Means no failures registered
     */
    public static final int None = 0;
    /**
     * Means rejection by server due to busy state of user mailbox
     */
    public static final int UserBusy = 1;
    /**
     * No response from server
     */
    public static final int NoAnswer = 2;
    /**
     * Server has refused connection as unavailable
     */
    public static final int Unavailable = 3;
    /**
     * All unexpected reasons
     */
    public static final int Other = 4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionFailureCause.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4);
            }
        } );
    }

    private ConnectionFailureCause() { }
}

/*
 * Defines int codes for why a connection failed, running from 0 for None to 4 for Other, and
 * registers them with the library's enum registry. Unlike the flagged enums, these values are
 * consecutive and are registered through SimpleEnum, so each code stands alone rather than being
 * combined with others.
 */
package com.aspose.email;

/**
 * Enum defines different reasons for connection failure
 * 
 */
public final class ConnectionFailureCause extends com.aspose.email.system.Enum {
    /**
     * Private so no instances are made; the class only carries its constants.
     */
    private ConnectionFailureCause() {
    }

    /**
     * No cause occurred
     * 
     */
    public static final int None = 0;
    /**
     * User is busy
     * 
     */
    public static final int UserBusy = 1;
    /**
     * No answer
     * 
     */
    public static final int NoAnswer = 2;
    /**
     * Destination is not available
     * 
     */
    public static final int Unavailable = 3;
    /**
     * Other connection problem
     * 
     */
    public static final int Other = 4;

    static {
        // Runs once at class load and registers all five values, each paired with a name from
        // StringDecoder; a new constant needs its own addConstant line here to be registered.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                ConnectionFailureCause.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}),
                        ConnectionFailureCause.None);
                addConstant(StringDecoder.decodeString(new byte[] {}), ConnectionFailureCause.UserBusy);
                addConstant(StringDecoder.decodeString(new byte[] {}), ConnectionFailureCause.NoAnswer);
                addConstant(StringDecoder.decodeString(new byte[] {}), ConnectionFailureCause.Unavailable);
                addConstant(StringDecoder.decodeString(new byte[] {}),
                        ConnectionFailureCause.Other);

            }
        });
    }
}

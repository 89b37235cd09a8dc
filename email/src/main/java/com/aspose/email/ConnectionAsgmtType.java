package com.aspose.email;

/**
 * Enum defines different mail server connection types assignment
 * 
 */
public final class ConnectionAsgmtType extends com.aspose.email.system.Enum {
    private ConnectionAsgmtType() {
    }

    /**
     * Use main connection if available, default - otherwise
     * 
     */
    public static final int UseMainOrDefault = 0;
    /**
     * Use main connection
     * 
     */
    public static final int UseMain = 1;
    /**
     * Use default connection
     * 
     */
    public static final int UseDefault = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                ConnectionAsgmtType.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), ConnectionAsgmtType.UseMainOrDefault);
                addConstant(StringDecoder.decodeString(new byte[] {}),
                        ConnectionAsgmtType.UseMain);
                addConstant(StringDecoder.decodeString(new byte[] {}), ConnectionAsgmtType.UseDefault);

            }
        });
    }
}

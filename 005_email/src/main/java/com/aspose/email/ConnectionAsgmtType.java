/*
 * Holds three int constants, 0 to 2, and registers them with their names as a simple enum in a
 * static block that runs when the class loads. The private constructor keeps instances from being
 * created.
 */
package com.aspose.email;

/**
 * Specifies how ConnectionSettings should be applied to connection profile.
 */
public final class ConnectionAsgmtType extends com.aspose.email.system.Enum {
    public static final int UseMainOrDefault = 0;
    public static final int UseMain = 1;
    public static final int UseDefault = 2;

    static {
        // Each registered value matches a public constant, so a new member needs both a constant
        // and an addConstant call.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionAsgmtType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2);
            }
        } );
    }

    private ConnectionAsgmtType() { }
}

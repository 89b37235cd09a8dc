package com.aspose.email;

/**
 
 Connection assignment type.
*/
public final class ConnectionAsgmtType extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionAsgmtType.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
                addConstant(zblm.a(new byte[]{}), 2L);
            }
        });
    }

    private ConnectionAsgmtType() {
    }

    /**
    * Use Main Info Rights or else Default
    */
    public static final int UseMainOrDefault = 0;

    /**
     
     Use Main Info Rights.
    */
    public static final int UseMain = 1;

    /**
     
     Use Default Info Rights.
    */
    public static final int UseDefault = 2;
}

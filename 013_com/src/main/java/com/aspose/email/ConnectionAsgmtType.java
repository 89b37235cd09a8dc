package com.aspose.email;

/**
 Specifies the user's connection assignment.

 */
public final class ConnectionAsgmtType extends com.aspose.email.system.Enum {
    /**
     Connection will be made either to a main outlook account (if exists) or to a default assigment.
     */
    public final static int UseMainOrDefault = 0;
    /**
     Use a main outlook connection assignment
     */
    public final static int UseMain = 1;
    /**
     Use a default outlook connection assignment
     */
    public final static int UseDefault = 2;

    static {
        register(new SimpleEnum(ConnectionAsgmtType.class, Integer.class) {{
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
        }});
    }

    private ConnectionAsgmtType() {
    }
}

/*
 * Three integer codes, UseMainOrDefault (0), UseMain (1) and UseDefault (2), registered with the
 * enum registry as a simple enum, one name per value.
 */
package com.aspose.email;

public final class ConnectionAsgmtType extends com.aspose.email.system.Enum
{
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionAsgmtType.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), 0L);
            addConstant(StringDecoder.decode(new byte[]{}), 1L);
            addConstant(StringDecoder.decode(new byte[]{}), 2L);
        }});
    }
    private ConnectionAsgmtType() { }

    public static final int UseMainOrDefault = 0;
    public static final int UseMain = 1;
    public static final int UseDefault = 2;
}

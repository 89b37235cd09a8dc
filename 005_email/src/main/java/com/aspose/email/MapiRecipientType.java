package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the MAPI recipient type
 */
public final class MapiRecipientType extends Enum {
    /**
     * BCC recipient type.
     */
    public static final int MAPI_BCC = 3;

    /**
     * CC recipient type.
     */
    public static final int MAPI_CC = 2;

    /**
     * ORIG recipient type.
     */
    @Deprecated
    public static final int MAPI_ORIG = 0;

    /**
     * P1 recipient type.
     */
    public static final int MAPI_P1 = 0x10000000;

    /**
     * TO recipient type.
     */
    public static final int MAPI_TO = 1;

    /**
     * Unknown recipient type.
     */
    public static final int Unknown = -1;


    static {
        Enum.register(new SimpleEnum(MapiRecipientType.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 3L);
                addConstant(zbfi.a(new byte[]{}), 2L);
                addConstant(zbfi.a(new byte[]{}), 0L);
                addConstant(zbfi.a(new byte[]{}), 0x10000000L);
                addConstant(zbfi.a(new byte[]{}), 1L);
                addConstant(zbfi.a(new byte[]{}), -1L);
            }
        });
    }

    private MapiRecipientType() {
    }
}

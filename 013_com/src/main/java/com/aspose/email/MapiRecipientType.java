package com.aspose.email;

/**
 * Represents the possible MAPI recipient types.
 *
 */
public final class MapiRecipientType extends com.aspose.email.system.Enum {

    /**
     * Enum constant for value 'MAPI_BCC'.
     */
    public static final int MAPI_BCC = 3;
    /**
     * Enum constant for value 'MAPI_CC'.
     */
    public static final int MAPI_CC = 2;
    /**
     * Enum constant for value 'MAPI_P1'.
     */
    public static final int MAPI_P1 = 268435456;
    /**
     * Enum constant for value 'MAPI_SUBMITTED'.
     */
    public static final int MAPI_SUBMITTED = -2147483648;
    /**
     * Enum constant for value 'MAPI_TO'.
     */
    public static final int MAPI_TO = 1;
    /**
     * Enum constant for value 'Unknown'.
     */
    public static final int Unknown = -1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiRecipientType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MAPI_BCC);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MAPI_CC);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MAPI_P1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MAPI_SUBMITTED);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MAPI_TO);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) Unknown);
            }
        });
    }

    private MapiRecipientType() {
    }
}

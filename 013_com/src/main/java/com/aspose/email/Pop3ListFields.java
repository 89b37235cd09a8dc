package com.aspose.email;

/**
 * Enumerates the fields retrieved when listing POP3 messages.
 */
public final class Pop3ListFields extends com.aspose.email.system.Enum {
    /**
     * ID only
     */
    public static final int IdOnly = 0x00;
    /**
     * The list of main fields.
     */
    public static final int Main = 0x01;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(Pop3ListFields.class, Integer.class) {
            {
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000001L);
            }
        });
    }

    private Pop3ListFields() {
    }
}

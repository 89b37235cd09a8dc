package com.aspose.email;

public final class ItemChoice extends com.aspose.email.system.Enum {
    /**
     * Specifies the PrimarySmtpAddress property for the item under consideration.
     */
    public static final int PrimarySmtpAddress = 0;
    /**
     * Specifies the principal name property for the item under consideration.
     */
    public static final int PrincipalName = 1;
    public static final int SID = 2;
    /**
     * Specifies the SMTP address of the item under consideration.
     */
    public static final int SmtpAddress = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ItemChoice.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), 0L);
            addConstant(StringDecoder.decode(new byte[]{}), 1L);
            addConstant(StringDecoder.decode(new byte[]{}), 2L);
            addConstant(StringDecoder.decode(new byte[]{}), 3L);
        }});
    }

    private ItemChoice() {
    }
}

/*
 * Defines integer constants for a delegate's folder permission level and registers them once, when
 * the class initializes, with the library's enum registry under decoded names.
 */
package com.aspose.email;

/**
 * This enumeration lists possible values of exchange delegate folder permission level.
 */
public final class ExchangeDelegateFolderPermissionLevel extends com.aspose.email.system.Enum {

    /**
     * Not specified
     */
    public static final int NotSpecified = -0x00000001;

    /**
     * None
     */
    public static final int None = 0x00000000;

    /**
     * Reviewer
     */
    public static final int Reviewer = 0x00000001;

    /**
     * Author
     */
    public static final int Author = 0x00000002;

    /**
     * Editor
     */
    public static final int Editor = 0x00000003;

    /**
     * Custom
     */
    public static final int Custom = 0x00000004;

    static {
        // SimpleEnum rather than FlaggedEnum: the levels run from 0 to 4 plus -1 for not
        // specified, so each is one exclusive choice, not bits to combine.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeDelegateFolderPermissionLevel.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), NotSpecified);
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), Reviewer);
                addConstant(StringDecoder.decode(new byte[]{}), Author);
                addConstant(StringDecoder.decode(new byte[]{}), Editor);
                addConstant(StringDecoder.decode(new byte[]{}), Custom);
            }
        });
    }

    /**
     * Private so the class only ever serves as a holder of constants.
     */
    private ExchangeDelegateFolderPermissionLevel() {
    }
}

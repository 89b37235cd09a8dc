/*
 * Defines two int flag values for POP3 list fields and registers them as a flagged enum with
 * decoded names.
 */
package com.aspose.email;

public final class Pop3ListFields extends com.aspose.email.system.Enum {
    /**
     * IdOnly evaluates to 0, so it means the Main bit is absent.
     */
    public static final int IdOnly = (int) (0 << 0);

    public static final int Main = (int) (1 << 0);

    private Pop3ListFields() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(Pop3ListFields.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
            }
        });
    }
}

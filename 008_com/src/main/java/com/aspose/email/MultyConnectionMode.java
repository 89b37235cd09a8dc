/*
 * Mirrors MultiConnectionMode with the same values, Enable 0 and Disable 1, under the @Deprecated
 * annotation; its static block registers both with the Enum registry under decoded names.
 */
package com.aspose.email;

/**
 * Deprecated, use MultiConnectionMode enum instead
 *
 **/
@Deprecated
public final class MultyConnectionMode extends com.aspose.email.system.Enum {
    /**
     * Enable
     */
    public static final int Enable = 0;
    /**
     * Disable
     */
    public static final int Disable = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MultyConnectionMode.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Enable);
                addConstant(StringDecoder.decode(new byte[]{}), Disable);
            }
        });
    }

    /**
     * Private; only the constants are used.
     */
    private MultyConnectionMode() {
    }
}

/*
 * Holds int constants for turning multiple connections on (Enable, 0) or off (Disable, 1), and
 * registers both with the shared Enum registry so each value is paired with a decoded name.
 */
package com.aspose.email;

/**
 * Enable or disable multiple connections.
 *
 **/
public final class MultiConnectionMode extends com.aspose.email.system.Enum {
    /**
     * Enable
     */
    public static final int Enable = 0;
    /**
     * Disable
     */
    public static final int Disable = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MultiConnectionMode.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Enable);
                addConstant(StringDecoder.decode(new byte[]{}), Disable);
            }
        });
    }

    /**
     * Private, so the class only serves as a holder of constants.
     */
    private MultiConnectionMode() {
    }
}

/*
 * Declares two int constants and registers them with their decoded names as a simple enum when the
 * class initializes.
 */
package com.aspose.email;

public final class MultiConnectionMode extends com.aspose.email.system.Enum {
    /**
     * Enable multi connection mode
     */
    public final static int Enable = 0;

    /**
     * Disable multi connection mode
     */
    public final static int Disable = 1;

    private MultiConnectionMode() {

    }

    static {
        // Enable is 0, so an int field of this kind that is never assigned reads as Enable, not
        // Disable.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MultiConnectionMode.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[]{}), Enable);
                addConstant(StringDecoder.decodeString(new byte[]{}), Disable);
            }});
    }
}

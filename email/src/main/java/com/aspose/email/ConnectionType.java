/*
 * Registers eight Integer-backed constants with the shared Enum registry when the class loads; the
 * class only holds that registration.
 */
package com.aspose.email;

final class ConnectionType extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionType.class, Integer.class) {
            {
                // Values run from 0 to 7 in order, one per constant.
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
            }
        });
    }

    /**
     * Private, so no instances are made; callers use the registered values.
     */
    private ConnectionType() {
    }
}

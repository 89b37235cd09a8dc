/*
 * An enum-style class. Its static block registers two named constants with values 0 and 1, and the
 * private constructor prevents instances. ContactMessageBuilder formats an unexpected mode through
 * it.
 */
package com.aspose.email;

final class MessageSource extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(
                new com.aspose.email.system.Enum.SimpleEnum(MessageSource.class, Integer.class) {
                    {
                        addConstant(zblm.a(new byte[]{}), 0L);
                        addConstant(zblm.a(new byte[]{}), 1L);
                    }
                });
    }

    private MessageSource() {
    }
}

/*
 * Enumeration type that cannot be instantiated. Its static block registers four named constants
 * with values 0 through 3 with the Enum base class.
 */
package com.aspose.email;

final class ImapFlagMode extends com.aspose.email.system.Enum {

    private ImapFlagMode() {
    }

    static {
        com.aspose.email.system.Enum.register(new SimpleEnum(ImapFlagMode.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
                addConstant(EncodedStrings.decode(new byte[]{}), 2L);
                addConstant(EncodedStrings.decode(new byte[]{}), 3L);
            }
        });
    }

}

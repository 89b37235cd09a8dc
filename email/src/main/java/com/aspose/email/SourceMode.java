/*
 * Enum-style type that registers two constants with decoded names and the values 0 and 1. The
 * private constructor prevents instances. DistributionListConverter uses this type to name an
 * unexpected mode in its error message.
 */
package com.aspose.email;

final class SourceMode extends com.aspose.email.system.Enum {
    private  SourceMode() {
        super();
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SourceMode.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}),1L);
            }
        });
    }
}

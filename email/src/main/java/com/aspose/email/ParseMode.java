/*
 * Registers an integer-backed enumeration with two named constants, valued 0 and 1; the private
 * constructor blocks instances, so the static registration is its only definition.
 */
package com.aspose.email;

final class ParseMode extends com.aspose.email.system.Enum {
    private ParseMode() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ParseMode.class, Integer.class) {
            {
                this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }
}

/*
 * Registers eight integer-valued constants, numbered 0 through 7, with the shared enum registry
 * when the class is loaded. The private constructor blocks instances, so the values are reached
 * only through that registry.
 */
package com.aspose.email;

final class ContactFieldType extends com.aspose.email.system.Enum {
    private ContactFieldType() { }

    static {
        // The static initializer runs this registration once, when the class is first loaded.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContactFieldType.class, Integer.class) {
            {
                // Each constant pairs a decoded name with its value, in ascending order.
                this.addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
                this.addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
                this.addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
                this.addConstant(ByteStringDecoder.decode(new byte[]{}), 4L);
                this.addConstant(ByteStringDecoder.decode(new byte[]{}), 5L);
                this.addConstant(ByteStringDecoder.decode(new byte[]{}), 6L);
                this.addConstant(ByteStringDecoder.decode(new byte[]{}), 7L);
            }
        });
    }
}

/*
 * Registers a numeric enumeration with the library's Enum registry when the class loads: named
 * constants whose values rise from -1 to 49, with Integer as the underlying type.
 */
package com.aspose.email;

/**
 * Serves only as the key type for the registered SimpleEnum; it holds no state of its own.
 */
final class NumericEnum extends com.aspose.email.system.Enum {

    /**
     * Private so that no instances are created; the class is used only through its registered
     * constants.
     */
    private NumericEnum() {
    }

    static {
        // The registration runs in the static initializer, so the constants exist as soon as
        // NumericEnum is first loaded. They are added in an instance-initializer block of an
        // anonymous SimpleEnum subclass, which runs after SimpleEnum's constructor.
        com.aspose.email.system.Enum.register(new SimpleEnum(NumericEnum.class, Integer.class) {
            {
                // Values are passed as long literals even though the enum is declared with
                // Integer; names come from StringDecoder calls or string literals.
                addConstant(StringDecoder.decodeString(new byte[]{}), -1L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
                addConstant("", 1L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 3L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 4L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 5L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 6L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 7L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 8L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 9L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 10L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 11L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 12L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 13L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 14L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 15L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 16L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 17L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 18L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 19L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 20L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 21L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 22L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 23L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 24L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 25L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 26L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 27L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 28L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 29L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 30L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 31L);
                addConstant("", 32L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 33L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 34L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 35L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 36L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 37L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 38L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 39L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 40L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 41L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 42L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 43L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 44L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 45L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 46L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 47L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 48L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 49L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 49L);
            }
        });
    }
}

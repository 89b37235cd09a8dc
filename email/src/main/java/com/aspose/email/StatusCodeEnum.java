/*
 * Registers this class's named constants with the system Enum registry in a static initializer, so
 * the mapping exists as soon as the class is loaded. The constants are added in ascending order
 * from -1 up to 49, declared with Integer as the underlying type. The class itself holds no state
 * and cannot be instantiated.
 */
package com.aspose.email;

final class StatusCodeEnum extends com.aspose.email.system.Enum {
    static {

        // The anonymous SimpleEnum subclass adds its constants in an instance initializer, so
        // every constant is present before register receives the object.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(StatusCodeEnum.class, Integer.class) {
            {
                // -1 is added first, and the values then continue from 0 upward.
                addConstant(ByteStringDecoder.decode(new byte[]{}), -1L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
                addConstant("", 1L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 5L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 6L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 7L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 8L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 9L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 10L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 11L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 12L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 13L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 14L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 15L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 16L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 17L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 18L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 19L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 20L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 21L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 22L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 23L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 24L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 25L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 26L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 27L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 28L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 29L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 30L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 31L);
                addConstant("", 32L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 33L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 34L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 35L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 36L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 37L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 38L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 39L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 40L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 41L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 42L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 43L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 44L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 45L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 46L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 47L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 48L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 49L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 49L);
            }
        });
    }
    /**
     * The private constructor means no instances are created.
     */
    private StatusCodeEnum() {}
}

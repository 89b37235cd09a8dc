/*
 * Registers a flagged enum type backed by Byte, with thirty-three named constants, once when the
 * class is initialized. The private constructor means the registered table is the only source of
 * its values.
 */
package com.aspose.email;

final class FlagByteEnum extends com.aspose.email.system.Enum
{
    /**
     * Default private constructor. Prevent creation of this class externally
     */
    private FlagByteEnum()
    {
    }
    
    /**
     * Static constructor.
     */
    static
    {
        // The anonymous subclass fills itself in its instance initializer, so every addConstant
        // call runs before register receives the object.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(FlagByteEnum.class, Byte.class) {
            {
                // Each name is decoded from its byte array when the class loads. The values are
                // the integers 0 through 32, each used once and listed out of numeric order.
                addConstant(EncodedStrings.decode(new byte[] {}), 23L);
                addConstant(EncodedStrings.decode(new byte[] {}), 25L);
                addConstant(EncodedStrings.decode(new byte[] {}), 6L);
                addConstant(EncodedStrings.decode(new byte[] {}), 3L);
                addConstant(EncodedStrings.decode(new byte[] {}), 4L);
                addConstant(EncodedStrings.decode(new byte[] {}), 26L);
                addConstant(EncodedStrings.decode(new byte[] {}), 2L);
                addConstant(EncodedStrings.decode(new byte[] {}), 22L);
                addConstant(EncodedStrings.decode(new byte[] {}), 19L);
                addConstant(EncodedStrings.decode(new byte[] {}), 20L);
                addConstant(EncodedStrings.decode(new byte[] {}), 18L);
                addConstant(EncodedStrings.decode(new byte[] {}), 15L);
                addConstant(EncodedStrings.decode(new byte[] {}), 16L);
                addConstant(EncodedStrings.decode(new byte[] {}), 24L);
                // Value 0 sits among the others. Every value here, up to 32, fits in a signed
                // byte, which matches the Byte backing type.
                addConstant(EncodedStrings.decode(new byte[] {}), 0L);
                addConstant(EncodedStrings.decode(new byte[] {}), 28L);
                addConstant(EncodedStrings.decode(new byte[] {}), 31L);
                addConstant(EncodedStrings.decode(new byte[] {}), 1L);
                addConstant(EncodedStrings.decode(new byte[] {}), 27L);
                addConstant(EncodedStrings.decode(new byte[] {}), 32L);
                addConstant(EncodedStrings.decode(new byte[] {}), 7L);
                addConstant(EncodedStrings.decode(new byte[] {}), 8L);
                addConstant(EncodedStrings.decode(new byte[] {}), 14L);
                addConstant(EncodedStrings.decode(new byte[] {}), 10L);
                addConstant(EncodedStrings.decode(new byte[] {}), 9L);
                addConstant(EncodedStrings.decode(new byte[] {}), 13L);
                addConstant(EncodedStrings.decode(new byte[] {}), 30L);
                addConstant(EncodedStrings.decode(new byte[] {}), 5L);
                addConstant(EncodedStrings.decode(new byte[] {}), 11L);
                addConstant(EncodedStrings.decode(new byte[] {}), 12L);
                addConstant(EncodedStrings.decode(new byte[] {}), 17L);
                addConstant(EncodedStrings.decode(new byte[] {}), 21L);
                // This is the last registration. A new constant needs a value not already used
                // above, since 0 through 32 are all taken.
                addConstant(EncodedStrings.decode(new byte[] {}), 29L);
            }
        });
    }
}

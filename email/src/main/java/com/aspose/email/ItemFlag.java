/*
 * Declares a flag-style enumeration whose constants exist only as entries in the shared Enum
 * registry, added once when the class is first initialized. Each constant pairs a name from
 * ResourceStringDecoder with a long value, and the registry is told that the underlying type is
 * Byte.
 */
package com.aspose.email;

final class ItemFlag extends com.aspose.email.system.Enum {


    /**
     * Being private, this constructor blocks outside instantiation, so the registered constants
     * are the only form the values take.
     */
    private ItemFlag() {
    }


    static {
        // The anonymous FlaggedEnum's instance initializer runs each addConstant before register
        // receives the object, so the registry gets a fully populated set.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ItemFlag.class, Byte.class) {
            {
                // The entries are not in numeric order, but together they use each value from 0
                // through 32 exactly once (33 constants), all within the Byte range named above.
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 23L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 25L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 26L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 22L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 19L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 20L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 18L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 15L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 24L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 28L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 31L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 27L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 32L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 14L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 13L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 30L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 12L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 17L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 21L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 29L);
            }
        });
    }
}

/*
 * Registers a set of named integer constants with the system Enum registry when the class loads.
 * The private constructor stops instances from being made. The values run 0 to 19 without gaps and
 * then 31, which gives 21 constants. Their names come from ResourceStringReader.
 */
package com.aspose.email;

final class ChunkTypes extends com.aspose.email.system.Enum {

    private ChunkTypes() { }

    static {
        // Registration happens once, in the static initializer, with Integer as the underlying
        // value type.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ChunkTypes.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 5L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 6L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 7L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 8L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 9L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 10L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 11L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 12L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 13L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 14L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 15L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 16L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 17L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 18L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 19L);
                // 31 is the only value outside the unbroken run from 0 to 19.
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 31L);
            }
        });
    }
}

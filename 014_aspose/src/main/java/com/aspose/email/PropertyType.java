/*
 * Registers a flagged enumeration type backed by Byte, with 33 named constants whose values cover
 * 0 through 0x20, each value used exactly once. The constant names are produced by
 * ResourceStringReader at class initialisation rather than written as literals, and the class
 * holds nothing beyond this registration and a private constructor.
 */
package com.aspose.email;

final class PropertyType extends com.aspose.email.system.Enum {
    static {
        // The anonymous FlaggedEnum subclass adds its constants in its instance initialiser, so
        // every constant is in place by the time the object reaches register.
        com.aspose.email.system.Enum.FlaggedEnum t = new com.aspose.email.system.Enum.FlaggedEnum(
                PropertyType.class, Byte.class) {
            {
                // Constants are added in this listed order, not in value order; every value fits
                // in a byte, matching the Byte.class underlying type, the largest being 0x20.
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x17);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x19);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x6);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x3);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x4);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x1a);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x2);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x16);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x13);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x14);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x12);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0xF);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x10);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x18);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x0);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x1c);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x1f);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x1);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x1b);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x20);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x7);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x8);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0xe);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0xa);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x9);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0xd);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x1e);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x5);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0xb);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0xc);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x11);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x15);
                addConstant(ResourceStringReader.decodeString(new byte[]{}),
                        0x1d);
            }
        };
        // Registration happens only after all constants are added, as the last step of static
        // initialisation.
        com.aspose.email.system.Enum.register(t);
    }

    /**
     * Private, so no instances are created from outside; the type is handled through the constants
     * registered above.
     */
    private PropertyType() {
    }
}

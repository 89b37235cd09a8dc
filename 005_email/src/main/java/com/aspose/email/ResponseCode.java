/*
 * Registers ResponseCode with the enum helper, pairing thirty names with the long values 0 through
 * 29. The class has no members of its own and cannot be instantiated, so its only use is as the
 * key for the registered constant table.
 */
package com.aspose.email;

// Registers the response code constants with the enum helper.
final class ResponseCode extends com.aspose.email.system.Enum
{
    /**
     * Runs once, when the class is first initialized, so the constants exist before any lookup
     * through the enum helper.
     */
    static
    {
        // SimpleEnum is built as an anonymous subclass whose instance initializer adds each
        // constant; Integer.class is given as the underlying type, and each name comes from zbfi.a
        // except one literal.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResponseCode.class, Integer.class)
        {
            {
                addConstant(zbfi.a(new byte[]{}), 0L);
                addConstant(zbfi.a(new byte[]{}), 1L);
                addConstant("", 2L);
                addConstant(zbfi.a(new byte[]{}), 3L);
                addConstant(zbfi.a(new byte[]{}), 4L);
                addConstant(zbfi.a(new byte[]{}), 5L);
                addConstant(zbfi.a(new byte[]{}), 6L);
                addConstant(zbfi.a(new byte[]{}), 7L);
                addConstant(zbfi.a(new byte[]{}), 8L);
                addConstant(zbfi.a(new byte[]{}), 9L);
                addConstant(zbfi.a(new byte[]{}), 10L);
                addConstant(zbfi.a(new byte[]{}), 11L);
                addConstant(zbfi.a(new byte[]{}), 12L);
                addConstant(zbfi.a(new byte[]{}), 13L);
                addConstant(zbfi.a(new byte[]{}), 14L);
                addConstant(zbfi.a(new byte[]{}), 15L);
                addConstant(zbfi.a(new byte[]{}), 16L);
                addConstant(zbfi.a(new byte[]{}), 17L);
                addConstant(zbfi.a(new byte[]{}), 18L);
                addConstant(zbfi.a(new byte[]{}), 19L);
                addConstant(zbfi.a(new byte[]{}), 20L);
                addConstant(zbfi.a(new byte[]{}), 21L);
                addConstant(zbfi.a(new byte[]{}), 22L);
                addConstant(zbfi.a(new byte[]{}), 23L);
                addConstant(zbfi.a(new byte[]{}), 24L);
                addConstant(zbfi.a(new byte[]{}), 25L);
                addConstant(zbfi.a(new byte[]{}), 26L);
                addConstant(zbfi.a(new byte[]{}), 27L);
                addConstant(zbfi.a(new byte[]{}), 28L);
                addConstant(zbfi.a(new byte[]{}), 29L);
            }
        });
    }

    /**
     * Private, so no instances exist and only the static registration matters.
     */
    private ResponseCode()
    {
    }
}

/*
 * Defines an integer-backed enumeration of 30 constants numbered 0 to 29, registered once in a
 * static initializer through SimpleEnum.
 */
package com.aspose.email;

final class ErrorCode extends com.aspose.email.system.Enum {
    /**
     * Private, so the class serves only as the registration key and no instances are made.
     */
    private ErrorCode() {
    }

    static {
        // Runs when the class is first initialized; each addConstant pairs a name with a long
        // value, and Integer.class is given as the underlying value type.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ErrorCode.class, Integer.class) {
            {
                // Names come from zblm.a except for value 2, whose name is a literal; the values
                // run in order with no gaps.
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
                addConstant("", 2L);
                addConstant(zblm.a(new byte[]{}), 3L);
                addConstant(zblm.a(new byte[]{}), 4L);
                addConstant(zblm.a(new byte[]{}), 5L);
                addConstant(zblm.a(new byte[]{}), 6L);
                addConstant(zblm.a(new byte[]{}), 7L);
                addConstant(zblm.a(new byte[]{}), 8L);
                addConstant(zblm.a(new byte[]{}), 9L);
                addConstant(zblm.a(new byte[]{}), 10L);
                addConstant(zblm.a(new byte[]{}), 11L);
                addConstant(zblm.a(new byte[]{}), 12L);
                addConstant(zblm.a(new byte[]{}), 13L);
                addConstant(zblm.a(new byte[]{}), 14L);
                addConstant(zblm.a(new byte[]{}), 15L);
                addConstant(zblm.a(new byte[]{}), 16L);
                addConstant(zblm.a(new byte[]{}), 17L);
                addConstant(zblm.a(new byte[]{}), 18L);
                addConstant(zblm.a(new byte[]{}), 19L);
                addConstant(zblm.a(new byte[]{}), 20L);
                addConstant(zblm.a(new byte[]{}), 21L);
                addConstant(zblm.a(new byte[]{}), 22L);
                addConstant(zblm.a(new byte[]{}), 23L);
                addConstant(zblm.a(new byte[]{}), 24L);
                addConstant(zblm.a(new byte[]{}), 25L);
                addConstant(zblm.a(new byte[]{}), 26L);
                addConstant(zblm.a(new byte[]{}), 27L);
                addConstant(zblm.a(new byte[]{}), 28L);
                addConstant(zblm.a(new byte[]{}), 29L);
            }
        });
    }
}

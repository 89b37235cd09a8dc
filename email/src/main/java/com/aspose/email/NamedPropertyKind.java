/*
 * Int constants mark a named property as numerical (0) or string (1), and both are registered with
 * the Enum registry.
 */
package com.aspose.email;

/**
 * Type of named property: numerical or string.
 *
 **/
public final class NamedPropertyKind extends com.aspose.email.system.Enum {
    /**
     * Numerical
     */
    public static final int Numerical = 0;
    /**
     * String
     */
    public static final int String = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NamedPropertyKind.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Numerical);
                // Here String means the int constant 1, which shadows java.lang.String within this
                // class.
                addConstant(StringDecoder.decode(new byte[]{}), String);
            }
        });
    }
}

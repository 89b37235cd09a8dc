/*
 * Declares two int kinds, Numerical 0 and String 1, and registers each with its decoded name in
 * the library enum registry when the class initializes.
 */
package com.aspose.email;

/**
 * Represents the kind of named property.
 */
public final class NamedPropertyKind extends com.aspose.email.system.Enum {
    /**
     * Numerical named property
     */
    public final static int Numerical = 0;

    /**
     * String named property
     */
    public final static int String = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NamedPropertyKind.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[]{}), Numerical);
                addConstant(StringDecoder.decodeString(new byte[]{}), String);
            }});
    }
}

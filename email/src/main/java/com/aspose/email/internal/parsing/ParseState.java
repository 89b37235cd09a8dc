/*
 * Enum-style type whose Integer-valued constants are registered by ParseStateRegistry in the
 * static initializer.
 */
package com.aspose.email.internal.parsing;

public final class ParseState extends com.aspose.email.system.Enum {

    private ParseState() {
    }

    static {
        com.aspose.email.system.Enum.register(new ParseStateRegistry(ParseState.class, Integer.class));
    }
}

/*
 * Registers an Integer enum type with two constants, 1 and 2, whose names zbfb.a supplies; the
 * private constructor leaves the static registration as the only use.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class NamedPropertyKind2 extends Enum {
    private NamedPropertyKind2() {
    }

    static {
        Enum.register(new SimpleEnum(NamedPropertyKind2.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), 1L);
                addConstant(zbfb.a(new byte[]{}), 2L);
            }
        });
    }
}

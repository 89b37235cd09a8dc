/*
 * Registers a two-constant Integer-backed enum with values 1 and 2, whose names come from
 * ResourceStringDecoder.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class NamedPropertyKind2 extends Enum
{
    static
    {
        Enum.register(new Enum.SimpleEnum(NamedPropertyKind2.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0001L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0002L);
            }
        });
    }

	private NamedPropertyKind2() {}
}

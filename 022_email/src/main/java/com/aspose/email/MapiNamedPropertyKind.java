/*
 * Registers an enumeration backed by Integer with two constants, 1 and 2, whose names are decoded
 * at class load. The private constructor keeps it from being instantiated.
 */
package com.aspose.email;

/**
 * This class represents MAPI property name kind.
 */
final class MapiNamedPropertyKind extends com.aspose.email.system.Enum {
	static {
        com.aspose.email.system.Enum.register(new SimpleEnum(MapiNamedPropertyKind.class, Integer.class) {
            {
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
        });
	}

	private MapiNamedPropertyKind() {

	}
}

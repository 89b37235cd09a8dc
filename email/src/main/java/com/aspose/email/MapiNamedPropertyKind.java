/*
 * Registers a two-constant enumeration of MAPI named-property kinds in the same way, with values 1
 * and 2 and Integer as the value type.
 */
package com.aspose.email;

/**
 Enum containing possible kinds of MAPI named properties.
*/
final class MapiNamedPropertyKind extends com.aspose.email.system.Enum {

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiNamedPropertyKind.class, Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}

	/**
	 * Private constructor blocks instantiation from outside the class.
	 */
	private MapiNamedPropertyKind() {
	}
}

/*
 * Registers an enumeration with two integer constants, 0x01 and 0x02, whose names come from
 * ResourceStringDecoder.
 */
package com.aspose.email;

final class PropertyKind extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(PropertyKind.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x01);

				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x02);
			}
		});
	}

	private PropertyKind()
	{
	}
}

/*
 * Registers an Integer-backed enum with two named constants of values 0 and 1; the private
 * constructor prevents instances.
 */
package com.aspose.email;

final class BinaryFlagEnum extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(BinaryFlagEnum.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}

	private BinaryFlagEnum()
	{
	}
}

/*
 * A static initializer registers five named constants, valued 0 through 4 and backed by Integer,
 * with the Enum registry. The private constructor stops any instance from being created.
 */
package com.aspose.email;

/**
 The enum registry.
*/
final class EnumRegistry extends com.aspose.email.system.Enum
{
	/**
	 Registers this enum.
	*/
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EnumRegistry.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}
	
	private EnumRegistry()
	{
	}


}

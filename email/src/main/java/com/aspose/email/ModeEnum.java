/*
 * Registers five integer-backed constants with values 0 to 4 when the class loads; the private
 * constructor keeps the type from being instantiated.
 */
package com.aspose.email;

final class ModeEnum extends com.aspose.email.system.Enum
{
	private ModeEnum()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ModeEnum.class, Integer.class)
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
}

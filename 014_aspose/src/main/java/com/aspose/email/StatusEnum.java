/*
 * Registers an Integer-backed enumeration with two constants, valued 0 and 1; the private
 * constructor means nothing but the registration defines it.
 */
package com.aspose.email;

final class StatusEnum extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(StatusEnum.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
			}
		});
	}

	private StatusEnum()
	{
	}
}

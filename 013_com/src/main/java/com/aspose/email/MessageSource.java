/*
 * Enum-style type that registers two Integer constants, 0 and 1, with the shared Enum registry;
 * its private constructor blocks instances.
 */
package com.aspose.email;

final class MessageSource extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageSource.class, Integer.class)
		{
			{
				addConstant(zbmn.a(new byte[]{}), 0L);
				addConstant(zbmn.a(new byte[]{}), 1L);
			}
		});
	}

	private MessageSource()
	{
	}
}

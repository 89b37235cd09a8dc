/*
 * Registers four named constants with byte storage and values 0 to 3 in the enum registry; the
 * private constructor keeps the type from being instantiated.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ThreadType extends Enum
{
	static
	{
		register(new Enum.SimpleEnum(ThreadType.class, Byte.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), (long)3);
				addConstant(StringDecoder.decode(new byte[]{}), (long)1);
				addConstant(StringDecoder.decode(new byte[]{}), (long)0);
				addConstant(StringDecoder.decode(new byte[]{}), (long)2);
			}
		});
	}

	private ThreadType()
	{
	}
}

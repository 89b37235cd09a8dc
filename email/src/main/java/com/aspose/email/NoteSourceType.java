/*
 * Registers three named Integer constants, 0, 1 and 2, with the Enum registry in a static block.
 * The private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class NoteSourceType extends Enum
{
	static
	{
		Enum.register(new SimpleEnum(NoteSourceType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	private NoteSourceType()
	{
	}
}

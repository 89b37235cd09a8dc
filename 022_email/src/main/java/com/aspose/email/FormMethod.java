/*
 * Integer constants 0 and 1 for a form's submission method, registered once in a static block as a
 * flagged enum with the shared Enum registry; the private constructor keeps other code from
 * creating instances.
 */
package com.aspose.email;

public final class FormMethod extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(FormMethod.class, Integer.class)
		{
				{
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 1L);
				}
		});
	}

	private FormMethod()
	{

	}

	public static final int Post = 0;
	public static final int Get = 1;
}

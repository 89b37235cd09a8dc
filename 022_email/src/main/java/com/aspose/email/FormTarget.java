/*
 * Integer constants 0, 1 and 2 for a form's target, registered once in a static block as a simple,
 * non-flag enum with the shared Enum registry; the private constructor keeps other code from
 * creating instances.
 */
package com.aspose.email;

public final class FormTarget extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(FormTarget.class, Integer.class)
		{
				{
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 1L);
					addConstant(StringDecoder.decode(new byte[]{}), 2L);
				}
		});
	}

	private FormTarget()
	{

	}

	public static final int Undefined = 0;
	public static final int Blank = 1;
	public static final int Top = 2;
}

/*
 * Access role constants, numbered 0 for none through 4 for owner; the private constructor keeps
 * the class a holder of these values only.
 */
package com.aspose.email;

public final class AccessRole extends com.aspose.email.system.Enum
{
	private AccessRole()
	{
	}
	public static final int none = 0;
	public static final int freeBusyReader = 1;
	public static final int reader = 2;
	public static final int writer = 3;
	public static final int owner = 4;
	static
	{
		// Registers each value with its name so the Enum framework can convert between the two.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AccessRole.class, Integer.class)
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

/*
 * Registers an enumeration over Integer with two constants, valued 0 and 1; the private
 * constructor prevents creating instances.
 */
package com.aspose.email;

final class ToggleState extends com.aspose.email.system.Enum
{

	private ToggleState()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ToggleState.class, Integer.class)
		{
			{
				addConstant(zbny.a(new byte[]{}), 0L);
				addConstant(zbny.a(new byte[]{}), 1L);
			}});
	}
}

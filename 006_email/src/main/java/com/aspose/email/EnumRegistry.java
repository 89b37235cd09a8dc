/*
 * Registers a FlagEnumType for this class, with Integer values, when it loads.
 */
package com.aspose.email;

final class EnumRegistry extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new FlagEnumType(EnumRegistry.class, Integer.class));
	}
	private EnumRegistry()
	{
	}
}

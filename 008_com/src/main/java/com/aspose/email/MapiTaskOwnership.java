/*
 * Defines three task ownership values, 0 to 2, and registers them as a simple enum whose constant
 * names come from zbfb.a.
 */
package com.aspose.email;

public final class MapiTaskOwnership extends com.aspose.email.system.Enum
{
	public static final int NotAssigned = 0;
	public static final int AssignersCopy = 1;
	public static final int AssigneesCopy = 2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskOwnership.class, Integer.class) {{
			addConstant(zbfb.a(new byte[]{}), 0L);
			addConstant(zbfb.a(new byte[]{}), 1L);
			addConstant(zbfb.a(new byte[]{}), 2L);
		}});
	}
}

/*
 * Defines the task priorities -1, 0 and 1 and registers them as a simple enum. Because Low is
 * negative, it is registered as -1L.
 */
package com.aspose.email;

public final class MapiTaskPriority extends com.aspose.email.system.Enum
{
	public static final int Low = -1;
	public static final int Normal = 0;
	public static final int High = 1;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskPriority.class, Integer.class) {{
			addConstant(zbfb.a(new byte[]{}), -1L);
			addConstant(zbfb.a(new byte[]{}), 0L);
			addConstant(zbfb.a(new byte[]{}), 1L);
		}});
	}
	private MapiTaskPriority() {}
}

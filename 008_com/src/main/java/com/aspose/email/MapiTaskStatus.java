/*
 * Defines a task's progress status as int constants 0 to 4, from NotStarted through Deferred. It
 * registers them as a simple enum under names from zbfb.a, in numeric order.
 */
package com.aspose.email;

public final class MapiTaskStatus extends com.aspose.email.system.Enum
{
	public static final int NotStarted = 0;
	public static final int InProgress = 1;
	public static final int Complete = 2;
	public static final int Waiting = 3;
	public static final int Deferred = 4;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskStatus.class, Integer.class) {{
			addConstant(zbfb.a(new byte[]{}), 0L);
			addConstant(zbfb.a(new byte[]{}), 1L);
			addConstant(zbfb.a(new byte[]{}), 2L);
			addConstant(zbfb.a(new byte[]{}), 3L);
			addConstant(zbfb.a(new byte[]{}), 4L);
		}});
	}
}

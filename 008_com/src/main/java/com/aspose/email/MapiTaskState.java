/*
 * Defines the task states as int constants and registers them as a simple enum.
 * EmbeddedInTaskRejection holds 0 but is declared last, and registration follows declaration
 * order, so 0 is added after 1 to 4.
 */
package com.aspose.email;

public final class MapiTaskState extends com.aspose.email.system.Enum
{
	public static final int NotAssigned = 1;
	public static final int AssigneesCopyOfAssignedTask = 2;
	public static final int AssignersCopyOfAssignedTask = 3;
	public static final int AssignersCopyOfRejectedTask = 4;
	public static final int EmbeddedInTaskRejection = 0;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskState.class, Integer.class) {{
			addConstant(zbfb.a(new byte[]{}), 1L);
			addConstant(zbfb.a(new byte[]{}), 2L);
			addConstant(zbfb.a(new byte[]{}), 3L);
			addConstant(zbfb.a(new byte[]{}), 4L);
			addConstant(zbfb.a(new byte[]{}), 0L);
		}});
	}
}

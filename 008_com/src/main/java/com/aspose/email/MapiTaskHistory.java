/*
 * Defines the int codes 0 to 5 that describe what changed in a task and registers them as a simple
 * enum. Registration follows declaration order rather than numeric order, so NoChanges (0) is
 * added last.
 */
package com.aspose.email;

public final class MapiTaskHistory extends com.aspose.email.system.Enum
{
	public static final int DueDateChanged = 4;
	public static final int AnotherPropertyChanged = 3;
	public static final int Accepted = 1;
	public static final int Rejected = 2;
	public static final int Assigned = 5;
	public static final int NoChanges = 0;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskHistory.class, Integer.class) {{
			addConstant(zbfb.a(new byte[]{}), 4L);
			addConstant(zbfb.a(new byte[]{}), 3L);
			addConstant(zbfb.a(new byte[]{}), 1L);
			addConstant(zbfb.a(new byte[]{}), 2L);
			addConstant(zbfb.a(new byte[]{}), 5L);
			addConstant(zbfb.a(new byte[]{}), 0L);
		}});
	}
}

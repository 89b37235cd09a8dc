/*
 * Lists the task modes 0 to 5 as int constants and registers them as a simple enum in numeric
 * order. The names come from zbfb.a, and the class adds no other members.
 */
package com.aspose.email;

public final class MapiTaskMode extends com.aspose.email.system.Enum
{
	public static final int NotAssigned = 0;
	public static final int RequestEmbedded = 1;
	public static final int Accepted = 2;
	public static final int Rejected = 3;
	public static final int UpdateEmbedded = 4;
	public static final int Assigned = 5;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskMode.class, Integer.class) {{
			addConstant(zbfb.a(new byte[]{}), 0L);
			addConstant(zbfb.a(new byte[]{}), 1L);
			addConstant(zbfb.a(new byte[]{}), 2L);
			addConstant(zbfb.a(new byte[]{}), 3L);
			addConstant(zbfb.a(new byte[]{}), 4L);
			addConstant(zbfb.a(new byte[]{}), 5L);
		}});
	}
}

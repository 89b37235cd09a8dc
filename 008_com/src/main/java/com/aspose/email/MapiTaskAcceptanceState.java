/*
 * Defines the task acceptance states as int constants 0 to 3. It registers them as a simple enum,
 * in numeric order, under names produced by zbfb.a.
 */
package com.aspose.email;

public final class MapiTaskAcceptanceState extends com.aspose.email.system.Enum
{
	public static final int NotAssigned = 0;
	public static final int Unknown = 1;
	public static final int Accepted = 2;
	public static final int Rejected = 3;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class) {{
			addConstant(zbfb.a(new byte[]{}), 0L);
			addConstant(zbfb.a(new byte[]{}), 1L);
			addConstant(zbfb.a(new byte[]{}), 2L);
			addConstant(zbfb.a(new byte[]{}), 3L);
		}});
	}
}

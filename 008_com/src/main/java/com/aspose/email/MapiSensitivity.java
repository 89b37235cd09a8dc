/*
 * Defines the MAPI sensitivity levels as int constants 0 to 3. It registers them as a simple enum,
 * in declaration order, under names produced by zbfb.a.
 */
package com.aspose.email;

public final class MapiSensitivity extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int Personal = 1;
	public static final int Private = 2;
	public static final int CompanyConfidential = 3;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiSensitivity.class, Integer.class) {{
			addConstant(zbfb.a(new byte[]{}), 0L);
			addConstant(zbfb.a(new byte[]{}), 1L);
			addConstant(zbfb.a(new byte[]{}), 2L);
			addConstant(zbfb.a(new byte[]{}), 3L);
		}});
	}
	private MapiSensitivity() {}
}

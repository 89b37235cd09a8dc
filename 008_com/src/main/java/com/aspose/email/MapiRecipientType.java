/*
 * Holds the int constants for MAPI recipient types and registers all six as a simple enum, with
 * names from zbfb.a. The values are not consecutive: Unknown is -1 and MAPI_P1 is 268435456, or
 * 0x10000000.
 */
package com.aspose.email;

public final class MapiRecipientType extends com.aspose.email.system.Enum
{
	public static final int MAPI_BCC = 3;
	public static final int MAPI_CC = 2;
	/**
	 * Still registered below, so the value 0 keeps a name.
	 */
	@Deprecated
	public static final int MAPI_ORIG = 0;
	public static final int MAPI_P1 = 268435456;
	public static final int MAPI_TO = 1;
	public static final int Unknown = -1;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiRecipientType.class, Integer.class) {{
			addConstant(zbfb.a(new byte[]{}), 3L);
			addConstant(zbfb.a(new byte[]{}), 2L);
			addConstant(zbfb.a(new byte[]{}), 0L);
			addConstant(zbfb.a(new byte[]{}), 268435456L);
			addConstant(zbfb.a(new byte[]{}), 1L);
			addConstant(zbfb.a(new byte[]{}), -1L);
		}});
	}
	private MapiRecipientType() {}
}

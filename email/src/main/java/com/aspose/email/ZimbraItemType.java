/*
 * Defines four integer constants for Zimbra item kinds and registers them with the Enum helper,
 * which maps their names to values 0 to 3.
 */
package com.aspose.email;

public final class ZimbraItemType extends com.aspose.email.system.Enum
{
	public static final int Message = 0;
	public static final int Contact = 1;
	public static final int Calendar = 2;
	public static final int Task = 3;

	static
	{
		// The registered values must stay in step with the int fields above.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ZimbraItemType.class, Integer.class) {{
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
		}});
	}

	private ZimbraItemType()
	{

	}

}

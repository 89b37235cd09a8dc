/*
 * Registers five integer constants, 0 through 4, with the enum system, so EnumTaggedHeader can
 * turn a kind number into its name through EnumExtensions.
 */
package com.aspose.email;

final class HeaderType2 extends com.aspose.email.system.Enum
{
	private HeaderType2()
	{
	}

	static
	{
		register(new SimpleEnum(HeaderType2.class, Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
			}
		});
	}
}

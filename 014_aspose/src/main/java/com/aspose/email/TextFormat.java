/*
 * Integer codes for a plain text format (0) and an HTML format (1), registered by name with the
 * enum base class in a static block; the private constructor blocks instances.
 */
package com.aspose.email;

public final class TextFormat extends com.aspose.email.system.Enum
{
	/**
	 * A plain text format.
	 */
	public static final int Text = 0;

	/**
	 * A HTML text format.
	 */
	public static final int Html = 1;

	static
	{
		register(new SimpleEnum(TextFormat.class, Integer.class)
		{
			{
					addConstant(ResourceStringReader.decodeString(new byte[] {}), 0);
					addConstant(ResourceStringReader.decodeString(new byte[] {}), 1);
			}
		});
	}

	private TextFormat()
	{
	}
}

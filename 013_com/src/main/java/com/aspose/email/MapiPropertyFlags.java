/*
 * Defines three property attribute bit values, 1, 2 and 4, which can be combined, and registers
 * them with a flagged-enum registry in a static block; the private constructor leaves the class
 * usable only through these constants.
 */
package com.aspose.email;

public final class MapiPropertyFlags extends com.aspose.email.system.Enum
{
	
	/**
	 int PROPATTR_MANDATORY.
	*/
	public static final int PROPATTR_MANDATORY = (int)1;
	
	/**
	 int PROPATTR_READABLE.
	*/
	public static final int PROPATTR_READABLE = (int)2;
	
	/**
	 int PROPATTR_WRITABLE.
	*/
	public static final int PROPATTR_WRITABLE = (int)4;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiPropertyFlags.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)1);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)2);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)4);
			}
		});
	}
	private MapiPropertyFlags()
	{
	}
}

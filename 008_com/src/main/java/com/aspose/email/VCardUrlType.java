/*
 * Enumerates vCard URL types as plain sequential values rather than flags, so a VCardUrl holds
 * exactly one. None (0) keeps the type name out of the output.
 */
package com.aspose.email;

/**
 * Type values for url field in Vcard
 */
public final class VCardUrlType extends com.aspose.email.system.Enum
{
	/** 
	 None
	*/
	public static final int None = 0;
	/**
	 * Home
	 */
	public static final int HOME = 1;
	/**
	 * Work
	 */
	public static final int WORK = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardUrlType.class, Integer.class)
		{
			{
				addConstant(zbfb.a(new byte[]{}), VCardUrlType.None);
				addConstant(zbfb.a(new byte[]{}), VCardUrlType.HOME);
				addConstant(zbfb.a(new byte[]{}), VCardUrlType.WORK);
			}
		});
	}
}

/*
 * Enumerates vCard value locations: inline in the property, or referenced by URL, content id or
 * URI. The values are sequential, not flags, and the static block registers their names with the
 * enum framework as a simple enum.
 */
package com.aspose.email;

/**
 * Value locations
 */
public final class VCardValueLocation extends com.aspose.email.system.Enum
{
	/**
	 * Inline
	 */
	public static final int INLINE = 0;
	/**
	 * Url
	 */
	public static final int URL = 1;
	/**
	 * Content id
	 */
	public static final int CID = 2;
	/**
	 * Uri
	 */
	public static final int URI = 3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardValueLocation.class, Integer.class)
		{
			{
				addConstant(zbfb.a(new byte[]{}), VCardValueLocation.INLINE);
				addConstant(zbfb.a(new byte[]{}), VCardValueLocation.URL);
				addConstant(zbfb.a(new byte[]{}), VCardValueLocation.CID);
				addConstant(zbfb.a(new byte[]{}), VCardValueLocation.URI);
			}
		});
	}
}

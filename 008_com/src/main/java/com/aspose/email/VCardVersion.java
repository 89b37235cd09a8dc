/*
 * Enumerates the vCard versions, 2.1 as 0 and 3.0 as 1, and registers their names with the enum
 * framework. The private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

/**
 * vCard version specifier.
*/
public final class VCardVersion extends com.aspose.email.system.Enum
{
	/** 
	 vCard version is 2.1
	*/
	public static final int V21 = 0;
	/** 
	 vCard version is 3.0
	*/
	public static final int V30 = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardVersion.class, Integer.class)
		{
			{
				addConstant(zbfb.a(new byte[]{}), VCardVersion.V21);
				addConstant(zbfb.a(new byte[]{}), VCardVersion.V30);
			}
		});
	}

	private VCardVersion()
	{
	}
}

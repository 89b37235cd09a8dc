package com.aspose.email;

/**
 Specifies the vcard version.
*/
public final class VCardVersion extends com.aspose.email.system.Enum
{
	private VCardVersion()
	{
	}

	/**
	 Specifies the vcard version is V2.1.
	*/
	public static final int V21 = 0;
	/**
	 Specifies the vcard version is V3.0.
	*/
	public static final int V30 = 1;
	/**
	 Specifies the vcard version is V4.0.
	*/
	public static final int V40 = 2;

	static
	{
		register(new SimpleEnum(VCardVersion.class, Integer.class)
		{
			{
				addConstant(zbpi.a(new byte[]{}), (long) 0);
				addConstant(zbpi.a(new byte[]{}), (long) 1);
				addConstant(zbpi.a(new byte[]{}), (long) 2);
			}
		});
	}
}

package com.aspose.email;

/**
 Specifies url type.
*/
public final class VCardUrlType extends com.aspose.email.system.Enum
{
	/**
	 Specifies not any type of the url.
	*/
	public static final int None = 0;
	/**
	 Specifies home url type.
	*/
	public static final int HOME = 1;
	/**
	 Specifies work url type.
	*/
	public static final int WORK = 2;

	static
	{
		register(new SimpleEnum(VCardUrlType.class, Integer.class)
		{
			{
				addConstant(zbpi.a(new byte[]{}), (long) 0);
				addConstant(zbpi.a(new byte[]{}), (long) 1);
				addConstant(zbpi.a(new byte[]{}), (long) 2);
			}
		});
	}
}

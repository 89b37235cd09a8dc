package com.aspose.email;

/**
 Specifies value location.
*/
public final class VCardValueLocation extends com.aspose.email.system.Enum
{
	/**
	 Specifies the value is encoded in the property.
	*/
	public static final int INLINE = 0;
	/**
	 Specifies URL string.
	*/
	public static final int URL = 1;
	/**
	 Specifies the value is Content-Id for the MIME object.
	*/
	public static final int CID = 2;
	/**
	 Specifies the value is URI string.
	*/
	public static final int URI = 3;

	static
	{
		register(new SimpleEnum(VCardValueLocation.class, Integer.class)
		{
			{
				addConstant(zbpi.a(new byte[]{}), (long) 0);
				addConstant(zbpi.a(new byte[]{}), (long) 1);
				addConstant(zbpi.a(new byte[]{}), (long) 2);
				addConstant(zbpi.a(new byte[]{}), (long) 3);
			}
		});
	}
}

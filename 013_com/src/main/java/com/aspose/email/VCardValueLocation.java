package com.aspose.email;

/** 
 Possible value locations
*/
public final class VCardValueLocation extends com.aspose.email.system.Enum
{
	/** 
	 Value is inline encoded (can be binary)
	*/
	public static final int INLINE = 0;
	/** 
	 Value is an URL
	*/
	public static final int URL = 1;
	/** 
	 Value is a Content-Id value
	*/
	public static final int CID = 2;
	/** 
	 Value is a URI
	*/
	public static final int URI = 3;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(VCardValueLocation.class, Integer.class) {{ addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardValueLocation.INLINE);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardValueLocation.URL);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardValueLocation.CID);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardValueLocation.URI);}});
	}
}

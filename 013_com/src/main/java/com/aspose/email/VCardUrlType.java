package com.aspose.email;

/** 
 Possible types of URL.
*/
public final class VCardUrlType extends com.aspose.email.system.Enum
{
	/** 
	 None
	*/
	public static final int None = 0;
	/** 
	 Homepage of the contact person
	*/
	public static final int HOME = 1;
	/** 
	 Workpage of the contact person
	*/
	public static final int WORK = 2;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(VCardUrlType.class, Integer.class) {{ addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardUrlType.None);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardUrlType.HOME);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardUrlType.WORK);}});
	}
}

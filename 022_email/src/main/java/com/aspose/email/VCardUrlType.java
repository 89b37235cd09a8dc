package com.aspose.email;

/** 
 Specifies the types of the URL for vCard object.

*/
@SuppressWarnings("unused")
public final class VCardUrlType extends com.aspose.email.system.Enum
{
	/** 
	 Unknown URL type.
	 
	*/
	public static final int None = 0;
	/** 
	 Home location of the URL.
	 
	*/
	public static final int HOME = 1;
	/** 
	 Work location of the URL.
	 
	*/
	public static final int WORK = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardUrlType.class, Integer.class) {{ addConstant(StringDecoder.charset(new byte[]{}), 0L);
			addConstant(StringDecoder.charset(new byte[]{}), 1L);
			addConstant(StringDecoder.charset(new byte[]{}), 2L); }});	}
}

package com.aspose.email;

/** 
 Specifies the location of the value in the .vcf or .vcard file.

*/
@SuppressWarnings("unused")
public final class VCardValueLocation extends com.aspose.email.system.Enum
{
	/** 
	 The data is encoded inline.
	 
	*/
	public static final int INLINE = 0;
	/** 
	 The data url value.
	 
	*/
	public static final int URL = 1;
	/** 
	 The data is at a location relative to a virtual URL.
	 
	*/
	public static final int CID = 2;
	/** 
	 The data is at a location indicated by a URI.
	 
	*/
	public static final int URI = 3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardValueLocation.class, Integer.class) {{ addConstant(StringDecoder.charset(new byte[]{}), 0L);
			addConstant(StringDecoder.charset(new byte[]{}), 1L);
			addConstant(StringDecoder.charset(new byte[]{}), 2L);
			addConstant(StringDecoder.charset(new byte[]{}), 3L); }});	}
}

package com.aspose.email;

/**
 * 
 * Specifies the format of loading contact.
 * 
 **/
@Deprecated
public final class ContactLoadFormat extends com.aspose.email.system.Enum
{
	private ContactLoadFormat() {};

	/**
       VCard format (files like *.vcf)
	*/

	public final static int VCard = (int)(0L);
	/**
       WebDAV format (files like *.eml plus attachment)
	*/

	public final static int WebDav = (int)(1L);
	/**
       MSG format
	*/

	public final static int Msg = (int)(2L);

		static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContactLoadFormat.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)1);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)2);
		}});
	}
}

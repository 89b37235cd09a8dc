package com.aspose.email;

/** 
 Specifies contact saving format.
*/
public final class ContactSaveFormat extends com.aspose.email.system.Enum
{
	/**
	 This saves contact in VCard format. Valid file extensions are .vcf
	*/
	public static final int VCard = 0;
	/**
	 This saves contact item in a format to be used by Google's WebDav server. Valid file extensions are .Cf
	*/
	public static final int WebDav = 1;
	/**
	 This saves contact in MSG format. Valid file extensions are .msg
	*/
	public static final int Msg = 2;

	static
	{
		register(new ThreeLevelEnum(ContactSaveFormat.class, Integer.class));
	}

	private ContactSaveFormat()
	{
	}
}

package com.aspose.email;

/** 
 Specifies contact load format.
*/
public final class ContactLoadFormat extends com.aspose.email.system.Enum
{
	/**
	 This loads contact in VCard format. Valid file extensions are .vcf
	*/
	public static final int VCard = 0;
	/**
	 This loads contact in Cf format. To load a .Cf file you will need to provide stream for this format. 
	*/
	public static final int WebDav = 1;
	/**
	 This loads contact in MSG format. Valid file extensions are .msg
	*/
	public static final int Msg = 2;

	static
	{
		register(new ThreeStateEnum(ContactLoadFormat.class, Integer.class));
	}

	private ContactLoadFormat()
	{
	}
}

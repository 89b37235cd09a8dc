package com.aspose.email;

/** 
 Specifies type of email address.
*/
public final class VCardEmailType extends com.aspose.email.system.Enum
{
	/** 
	 No types applied.
	*/
	public static final int None = 0;

	/** 
	 Internet address.
	*/
	public static final int INTERNET = 1;

	/** 
	 The email address is preferred.
	*/
	public static final int PREF = 2;

	/** 
	 AOL address.
	*/
	public static final int AOL = 4;

	/** 
	 AT T Mail address.
	*/
	public static final int ATTMAIL = 8;

	/** 
	 CompuServe address.
	*/
	public static final int CIS = 0x10;

	/** 
	 email World address.
	*/
	public static final int EWORLD = 0x20;

	/** 
	 IBM email address.
	*/
	public static final int IBMMAIL = 0x40;

	/** 
	 MCI email address.
	*/
	public static final int MCIMAIL = 0x80;

	/** 
	 Power Share address.
	*/
	public static final int POWERSHARE = 0x100;

	/** 
	 Prodigy address.
	*/
	public static final int PRODIGY = 0x200;

	/** 
	 E-telex address.
	*/
	public static final int TLX = 0x400;

	/** 
	 x.400 email address.
	*/
	public static final int X400 = 0x800;

	/** 
	 Instant messaging address.
	*/
	public static final int IM = 0x1000;

	/** 
	 Apple Link address.
	*/
	public static final int APPLELINK = 0x2000;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardEmailType.class, Integer.class) {
			{
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.None);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.INTERNET);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.PREF);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.AOL);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.ATTMAIL);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.CIS);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.EWORLD);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.IBMMAIL);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.MCIMAIL);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.POWERSHARE);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.PRODIGY);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.TLX);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.X400);
				addConstant("", VCardEmailType.IM);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardEmailType.APPLELINK);
			}
		});
	}
}

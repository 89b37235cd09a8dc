package com.aspose.email;

/** 
 This enumeration represents the file format as mapping options.
*/
public final class FileAsMapping extends com.aspose.email.system.Enum
{
	private FileAsMapping() {}
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileAsMapping.class, Long.class)
		{
			{
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 12289L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 14854L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 14865L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 14870L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32823L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32791L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32816L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32817L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32792L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32818L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32819L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32793L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32820L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32821L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32822L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 32824L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 4294967293L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 4294967294L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 4294967295L);
			}
		});
	}

	/** 
	 Use the All Fields As Mapping as find in Outlook.
	*/
	public static final long Empty = 0L;

	/** 
	 Treat complete As field as Display Name.
	*/
	public static final long DisplayName = 0x3001;

	/** 
	 First name as As Field.
	*/
	public static final long FirstName = 0x3A06;

	/** 
	 Last name as File As
	*/
	public static final long LastName = 0x3A11;

	/** 
	 Organization As File As.
	*/
	public static final long Organization = 0x3a16;

	/** 
	 First name, middle, last name, generation as File As
	*/
	public static final long FirstMiddleLastGen = 0x8037;

	/** 
	 Last name, first name, middle
	*/
	public static final long LastFirstMiddle = 0x8017;

	/** 
	 Last name First name second name
	*/
	public static final long LastFirstMiddle2 = 0x8030;

	/** 
	 Last name First name Middle name
	*/
	public static final long LastFirstMiddle3 = 0x8031;

	/** 
	 Organization last name first name middle
	*/
	public static final long OrgLastFirstMiddle = 0x8018;

	/** 
	 Organization last first middle
	*/
	public static final long OrgLastFirstMiddle2 = 0x8032;

	/** 
	 Organization last name first name Middle name
	*/
	public static final long OrgLastFirstMiddle3 = 0x8033;

	/** 
	 Last name First name middle name organization
	*/
	public static final long LastFirstMiddleOrg = 0x8019;

	/** 
	 Last name First name middle Organization
	*/
	public static final long LastFirstMiddleOrg2 = 0x8034;

	/** 
	 Last name First name middle organization
	*/
	public static final long LastFirstMiddleOrg3 = 0x8035;

	/** 
	 Last name first name middle gen
	*/
	public static final long LastFirstMiddleGen = 0x8036;

	/** 
	 Last name First name generation middle name
	*/
	public static final long LastFirstMiddleGen2 = 0x8038;

	/** 
	 Best matched file as
	*/
	public static final long BestMatch = 0xfffffffdL;

	/** 
	 File As mapping according to current locale.
	*/
	public static final long AccordingToLocale = 0xfffffffeL;

	/** 
	 No default file As mapping
	*/
	public static final long None = 0xFFFFFFFFL;
}

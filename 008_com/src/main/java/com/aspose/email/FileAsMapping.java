package com.aspose.email;

/** 
 Specifies how contacts are filed.
*/
public final class FileAsMapping extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileAsMapping.class, Long.class){{addConstant(StringDecoder.decode(new byte[] {}), 0L);addConstant(StringDecoder.decode(new byte[] {}), 12289L);addConstant(StringDecoder.decode(new byte[] {}), 14854L);addConstant(StringDecoder.decode(new byte[] {}), 14865L);addConstant(StringDecoder.decode(new byte[] {}), 14870L);addConstant(StringDecoder.decode(new byte[] {}), 32823L);addConstant(StringDecoder.decode(new byte[] {}), 32791L);addConstant(StringDecoder.decode(new byte[] {}), 32816L);addConstant(StringDecoder.decode(new byte[] {}), 32817L);addConstant(StringDecoder.decode(new byte[] {}), 32792L);addConstant(StringDecoder.decode(new byte[] {}), 32818L);addConstant(StringDecoder.decode(new byte[] {}), 32819L);addConstant(StringDecoder.decode(new byte[] {}), 32793L);addConstant(StringDecoder.decode(new byte[] {}), 32820L);addConstant(StringDecoder.decode(new byte[] {}), 32821L);addConstant(StringDecoder.decode(new byte[] {}), 32822L);addConstant(StringDecoder.decode(new byte[] {}), 32824L);addConstant(StringDecoder.decode(new byte[] {}), 4294967293L);addConstant(StringDecoder.decode(new byte[] {}), 4294967294L);addConstant(StringDecoder.decode(new byte[] {}), 4294967295L);}});}

	/** 
	 No mapping.
	*/
	public static final long Empty = 0;

	/** 
	 Display name.
	*/
	public static final long DisplayName = 12289;

	/** 
	 First name.
	*/
	public static final long FirstName = 14854;

	/** 
	 Last name.
	*/
	public static final long LastName = 14865;

	/** 
	 Organization.
	*/
	public static final long Organization = 14870;

	/** 
	 First name, middle name, last name and generation.
	*/
	public static final long FirstMiddleLastGen = 32823;

	/** 
	 Format: <Last Name> <First Name> <Middle Name>.
	*/
	public static final long LastFirstMiddle = 32791;

	/** 
	 Last name, first name middle name.
	*/
	public static final long LastFirstMiddle2 = 32816;

	/** 
	 Last Name, First Middle.
	*/
	public static final long LastFirstMiddle3 = 32817;

	/** 
	 Format: <Organization> <Last Name> <First Name> <Middle Name>.
	*/
	public static final long OrgLastFirstMiddle = 32792;

	/** 
	 Organization Last Name First Middle.
	*/
	public static final long OrgLastFirstMiddle2 = 32818;

	/** 
	 Organization_Last Name_First Middle.
	*/
	public static final long OrgLastFirstMiddle3 = 32819;

	/** 
	 Format: <Last Name> <First Name> <Middle Name> <Organization>.
	*/
	public static final long LastFirstMiddleOrg = 32793;

	/** 
	 Last name, first name middle name Organization.
	*/
	public static final long LastFirstMiddleOrg2 = 32820;

	/** 
	 Last Name, First Middle_Organization.
	*/
	public static final long LastFirstMiddleOrg3 = 32821;

	/** 
	 Format: <Last Name> <First Name> <Middle Name> <Generation>.
	*/
	public static final long LastFirstMiddleGen = 32822;

	/** 
	 Last name, first name middle, generation.
	*/
	public static final long LastFirstMiddleGen2 = 32824;

	/** 
	 The file as mapping will be chosen to best match information on the contact.
	*/
	public static final long BestMatch = 4294967293L;

	/** 
	 The file as mapping will be set to the value according to the locale set.
	*/
	public static final long AccordingToLocale = 4294967294L;

	/** 
	 The value is not set on the contact.
	*/
	public static final long None = 4294967295L;

	/**
	 Default constructor
	 */
	private FileAsMapping()
	{
	}
}

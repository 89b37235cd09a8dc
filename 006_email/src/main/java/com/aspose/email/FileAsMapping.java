package com.aspose.email;

/**
 * Represents field options which are used to automatically generate the FileAs property of Contact.
 */
public final class FileAsMapping extends com.aspose.email.system.Enum
{
	/** FileAs is set to empty string.*/
	public static final long Empty = 0x000000000;
	/** Uses DisplayName property. FileAs is set to DisplayName property.*/
	public static final long DisplayName = 0x000003001;
	/** Uses First name. FileAs is set to First name.*/
	public static final long FirstName = 0x000003A06;
	/** Uses LastName. FileAs is set to LastName.*/
	public static final long LastName = 0x000003A11;
	/** Uses Company name. FileAs is set to Company name.*/
	public static final long Organization = 0x000003A16;
	/** Uses First Middle Last generational suffix. FileAs = First Middle Last generational suffix.*/
	public static final long FirstMiddleLastGen = 0x000008037;
	/** Uses Last First Middle. FileAs = Last First Middle.*/
	public static final long LastFirstMiddle = 0x000008017;
	/** Uses Last, First Middle. FileAs = Last, First Middle.*/
	public static final long LastFirstMiddle2 = 0x000008030;
	/** Uses Last, FirstMiddle. FileAs = Last, FirstMiddle.*/
	public static final long LastFirstMiddle3 = 0x000008031;
	/** Uses Company (Last First Middle). FileAs = Company (Last First Middle).*/
	public static final long OrgLastFirstMiddle = 0x000008018;
	/** Uses Company (Last, First Middle). FileAs = Company (Last, First Middle).*/
	public static final long OrgLastFirstMiddle2 = 0x000008032;
	/** Uses Company (Last, FirstMiddle). FileAs = Company (Last, FirstMiddle).*/
	public static final long OrgLastFirstMiddle3 = 0x000008033;
	/** Uses Last First Middle (Company). FileAs = Last First Middle (Company).*/
	public static final long LastFirstMiddleOrg = 0x000008019;
	/** Uses Last, First Middle (Company). FileAs = Last, First Middle (Company).*/
	public static final long LastFirstMiddleOrg2 = 0x000008034;
	/** Uses Last, FirstMiddle (Company). FileAs = Last, FirstMiddle (Company).*/
	public static final long LastFirstMiddleOrg3 = 0x000008035;
	/** Uses Last FirstMiddle generational suffix. FileAs = Last FirstMiddle generational suffix.*/
	public static final long LastFirstMiddleGen = 0x000008036;
	/** Uses Last, FirstMiddle generational suffix. FileAs = Last, FirstMiddle generational suffix.*/
	public static final long LastFirstMiddleGen2 = 0x000008038;
	/** Uses the option match in common use. FileAs is set to LastFirstMiddle if LastName is available, FirstName if only FirstName is available. Otherwise, set to DisplayName.*/
	public static final long BestMatch = 0xFFFFFFFDL;
	/** Uses culture specified in FormatProvider. FileAs is set to what is used by specified culture.*/
	public static final long AccordingToLocale = 0xFFFFFFFEL;
	/** Does NOT use any option. FileAs specified explicitly.*/
	public static final long None = 0xFFFFFFFFL;

	static
	{
		com.aspose.email.system.Enum.register(new ImapErrorCode(FileAsMapping.class, Long.class));
	}

	private FileAsMapping() {}
}

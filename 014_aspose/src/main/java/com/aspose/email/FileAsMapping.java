package com.aspose.email;

/**
 * Enumerates possible mapping rules for file-as string.
 */
@SuppressWarnings({"UnnecessaryBoxing", "UnnecessaryUnboxing"})
public final class FileAsMapping extends com.aspose.email.system.Enum
{
	/**
	 * Empty file-as string.
	 */
	public static final long Empty = 0L;

	public static final long DisplayName = 12289L;

	public static final long FirstName = 14854L;

	public static final long LastName = 14865L;

	public static final long Organization = 14870L;
	public static final long FirstMiddleLastGen = 32823L;
	public static final long LastFirstMiddle = 32791L;

	/**
	 * Displays last (Middle) name with Hebrew suffix.
	 */
	public static final long LastFirstMiddle2 = 32816L;

	/**
	 * Displays last (Middle) name with Chinese suffix.
	 */
	public static final long LastFirstMiddle3 = 32817L;
	public static final long OrgLastFirstMiddle = 32792L;

	/**
	 * Displays company, last, first, middle with Hebrew suffixes.
	 */
	public static final long OrgLastFirstMiddle2 = 32818L;

	/**
	 * Displays company, last, first, middle with Chinese suffixes.
	 */
	public static final long OrgLastFirstMiddle3 = 32819L;
	public static final long LastFirstMiddleOrg = 32793L;

	/**
	 * Displays last (Middle), first and company with Hebrew suffixes.
	 */
	public static final long LastFirstMiddleOrg2 = 32820L;

	/**
	 * Displays last (Middle), first and company with Chinese suffixes.
	 */
	public static final long LastFirstMiddleOrg3 = 32821L;
	public static final long LastFirstMiddleGen = 32822L;
	public static final long LastFirstMiddleGen2 = 32824L;

	/**
	 * Displays using the best match algorithm.
	 */
	public static final long BestMatch = 4294967293L;

	/**
	 * Displays using the automatic setting based on locale where applicable.
	 */
	public static final long AccordingToLocale = 4294967294L;

	/**
	 * No file-as string is created, so the file-as field would be empty.
	 */
	public static final long None = 4294967295L;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileAsMapping.class, Long.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 12289L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 14854L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 14865L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 14870L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32823L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32791L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32816L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32817L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32792L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32818L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32819L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32793L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32820L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32821L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32822L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32824L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 4294967293L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 4294967294L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 4294967295L);
            }
        });
    }
	private FileAsMapping() { }
}

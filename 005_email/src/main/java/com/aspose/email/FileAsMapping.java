/*
 * Defines the contact File As options as long constants and registers each one under a name in the
 * shared Enum registry when the class is first loaded. Callers use the static fields directly,
 * since the class cannot be instantiated.
 */
package com.aspose.email;

/** 
 Specifies configuration options for displaying and sorting a contact in the Contacts list view.
*/
public final class FileAsMapping extends com.aspose.email.system.Enum
{
	/// <summary>
	/// None is set.
	/// </summary>
	public final static long Empty = 0;
	public final static long DisplayName = 12289; // 0x3001
	public final static long FirstName = 14854; // 0x3A06
	public final static long LastName = 14865; // 0x3A11
	public final static long Organization = 14870; // 0x3A16
	public final static long FirstMiddleLastGen = 32823; // 0x8037
	public final static long LastFirstMiddle = 32791; // 0x8017
	public final static long LastFirstMiddle2 = 32816; // 0x8030
	public final static long LastFirstMiddle3 = 32817; // 0x8031
	public final static long OrgLastFirstMiddle = 32792; // 0x8018
	public final static long OrgLastFirstMiddle2 = 32818; // 0x8032
	public final static long OrgLastFirstMiddle3 = 32819; // 0x8033
	public final static long LastFirstMiddleOrg = 32793; // 0x8019
	public final static long LastFirstMiddleOrg2 = 32820; // 0x8034
	public final static long LastFirstMiddleOrg3 = 32821; // 0x8035
	public final static long LastFirstMiddleGen = 32822; // 0x8036
	public final static long LastFirstMiddleGen2 = 32824; // 0x8038
	/**
	 * BestMatch, AccordingToLocale and None exceed Integer.MAX_VALUE (2147483647), which is why
	 * every constant here is a long. They count down from 4294967295, the largest unsigned 32-bit
	 * value: 4294967295 - 2 = 4294967293.
	 */
	public final static long BestMatch = 4294967293L; // 0xFFFFFFFD
	/// <summary>
	/// The File As property will be set according to the locale.
	/// </summary>
	public final static long AccordingToLocale = 4294967294L; // 0xFFFFFFFE
	public final static long None = 4294967295L; // 0xFFFFFFFF
	
	/**
	 * Runs once, when the class is initialized, so the registry knows these constants before any
	 * code looks them up.
	 */
	static
	{
		// Each addConstant call pairs a name with one value declared above, in field order, and
		// all twenty fields have an entry. Adding or changing a constant means editing both the
		// field and its entry here, or the two will disagree.
		com.aspose.email.system.Enum.register(new SimpleEnum(FileAsMapping.class,
				Long.class) {
					{
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 12289L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 14854L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 14865L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 14870L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32823L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32791L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32816L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32817L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32792L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32818L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32819L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32793L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32820L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32821L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32822L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32824L);
						// The three largest values are written as long literals with the L suffix,
						// matching the Long.class value type given to the registry.
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 4294967293L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 4294967294L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 4294967295L);
					}
				});
	}
	

	/**
	 * Private so that no instances exist and only the static values are used.
	 */
	private FileAsMapping()
	{
	}
}

package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;
import com.aspose.email.ms.java.Enum;

/** Represents the telephone types allowed by vCards.
*/

@Flags
public final class VCardTelephoneType
{
	/**
	 No telephone type
	 */
	public static final int None = 0;

	/**
	 A voice number
	 */
	public static final int VOICE = 1;

	/**
	 Preferred telephone number
	 */
	public static final int PREF = 2;

	/**
	 A work number
	 */
	public static final int WORK = 4;

	/**
	 A home number
	 */
	public static final int HOME = 8;

	/**
	 A FAX number
	 */
	public static final int FAX = 16;

	/**
	 A cellular number
	 */
	public static final int CELL = 32;

	/**
	 A pager number
	 */
	public static final int PAGER = 64;

	/**
	 A BBS number
	 */
	public static final int BBS = 128;

	/**
	 A modem number
	 */
	public static final int MODEM = 256;

	/**
	 A car phone number
	 */
	public static final int CAR = 512;

	/**
	 A ISDN number
	 */
	public static final int ISDN = 1024;

	/**
	 A video number
	 */
	public static final int VIDEO = 2048;

	/**
	 A PCS number
	 */
	public static final int PCS = 4096;

	/**
	 A MSG number
	 */
	public static final int MSG = 8192;

	
	/**
	 * Each value is a single bit, and None is 0. FlagsEnum registration lets Enum.getName name
	 * values used by VCardTelephoneNumber.toProperty. MSG at 8192 is the highest bit and the upper
	 * bound checked there.
	 */
	static
	{
		Enum.register(new Enum.FlagsEnum(VCardTelephoneType.class, Integer.class)
		{
			{
				addConstant("None", 0L);
				addConstant("VOICE", 1L);
				addConstant("PREF", 2L);
				addConstant("WORK", 4L);
				addConstant("HOME", 8L);
				addConstant("FAX", 16L);
				addConstant("CELL", 32L);
				addConstant("PAGER", 64L);
				addConstant("BBS", 128L);
				addConstant("MODEM", 256L);
				addConstant("CAR", 512L);
				addConstant("ISDN", 1024L);
				addConstant("VIDEO", 2048L);
				addConstant("PCS", 4096L);
				addConstant("MSG", 8192L);
			}
		});
	}
}

/*
 * Defines vCard telephone types as power-of-two bit flags so several types can share one int, with
 * None (0) as the empty set. The static block registers every name with the enum framework as a
 * flagged enum. VCardTelephoneNumber.toProperty relies on that registration when it turns a
 * combined value such as WORK|FAX (20) into text.
 */
package com.aspose.email;

/**
 * Type values for telephoneNumber field in Vcard
 */
public final class VCardTelephoneType extends com.aspose.email.system.Enum
{
	/** 
	 None
	*/
	public static final int None = 0;
	/**
	 * Voice
	 */
	public static final int VOICE = 1;
	/**
	 * Preferred
	 */
	public static final int PREF = 2;
	/**
	 * Work
	 */
	public static final int WORK = 4;
	/**
	 * Home
	 */
	public static final int HOME = 8;
	/**
	 * Fax
	 */
	public static final int FAX = 16;
	/**
	 * Cellular phone
	 */
	public static final int CELL = 32;
	/**
	 * Pager
	 */
	public static final int PAGER = 64;
	/**
	 * BBS
	 */
	public static final int BBS = 128;
	/**
	 * Modem
	 */
	public static final int MODEM = 256;
	/**
	 * Car phone
	 */
	public static final int CAR = 512;
	/**
	 * ISDN
	 */
	public static final int ISDN = 1024;
	/**
	 * Video
	 */
	public static final int VIDEO = 2048;
	/**
	 * PCS
	 */
	public static final int PCS = 4096;
	/**
	 * Message recorder
	 */
	public static final int MSG = 8192;

	static
	{
		// This is registered as FlaggedEnum, unlike the SimpleEnum vCard enums, which matches the
		// OR-combined values VCardTelephoneNumber stores.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardTelephoneType.class, Integer.class)
		{
			{
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.None);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.VOICE);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.PREF);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.WORK);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.HOME);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.FAX);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.CELL);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.PAGER);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.BBS);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.MODEM);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.CAR);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.ISDN);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.VIDEO);
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.PCS);
				// MSG is registered last although it is the highest bit. Any new constant needs a
				// fresh power of two and its own line here.
				addConstant(zbfb.a(new byte[]{}), VCardTelephoneType.MSG);
			}
		});
	}
}

package com.aspose.email;

/**
 * Specifies constants that define the types of telephone numbers.
 * <p>
 */
public final class VCardTelephoneType
{

	/**
	 * As a FlaggedEnum, each constant below is a distinct power of two, and values combine with |.
	 * A new constant needs an unused bit. MSG at 8192 is the highest bit, and
	 * VCardTelephoneNumber.toProperty uses it as its upper bound. None, 0, means no bits are set.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardTelephoneType.class, Integer.class)
			{{
			addConstant("None", None);
			addConstant("VOICE", VOICE);
			addConstant("PREF", PREF);
			addConstant("WORK", WORK);
			addConstant("HOME", HOME);
			addConstant("FAX", FAX);
			addConstant("CELL", CELL);
			addConstant("PAGER", PAGER);
			addConstant("BBS", BBS);
			addConstant("MODEM", MODEM);
			addConstant("CAR", CAR);
			addConstant("ISDN", ISDN);
			addConstant("VIDEO", VIDEO);
			addConstant("PCS", PCS);
			addConstant("MSG", MSG);
		}});
	}

	/**
	* No special information about the telephone number.
	* <p>
	*/

	public static final int None = 0;

	/**
	* Indicates a voice telephone number.
	* <p>
	*/

	public static final int VOICE = 1;

	/**
	* Indicates a preferred-use telephone number.
	* <p>
	*/

	public static final int PREF = 2;

	/**
	* Indicates a telephone number associated with a place of work.
	* <p>
	*/

	public static final int WORK = 4;

	/**
	* Indicates a telephone number associated with a residence.
	* <p>
	*/

	public static final int HOME = 8;

	/**
	* Indicates a facsimile (FAX).
	* <p>
	*/

	public static final int FAX = 16;

	/**
	* Indicates a cellular (mobile) telephone number.
	* <p>
	*/

	public static final int CELL = 32;

	/**
	* Indicates a paging device telephone number.
	* <p>
	*/

	public static final int PAGER = 64;

	/**
	* Indicates a bulletin board system telephone number.
	* <p>
	*/

	public static final int BBS = 128;

	/**
	* Indicates a MODEM connected telephone number.
	* <p>
	*/

	public static final int MODEM = 256;

	/**
	* Indicates a car-phone telephone number.
	* <p>
	*/

	public static final int CAR = 512;

	/**
	* Indicates an ISDN service telephone number.
	* <p>
	*/

	public static final int ISDN = 1024;

	/**
	* Indicates a video conferencing telephone number.
	* <p>
	*/

	public static final int VIDEO = 2048;

	/**
	* Indicates a Personal Communications Services telephone number.
	* <p>
	*/

	public static final int PCS = 4096;

	/**
	* Indicates an MMS telephone number.
	* <p>
	*/

	public static final int MSG = 8192;

}

package com.aspose.email;

/** 
 Defines possible VCard telephone numbers types of communication equipment/services available for actual/primary use at the VCard owner's location.
 
*/
public final class VCardTelephoneType extends BaseEnum
{
	/** 
	 Telephone type is missing.
	*/
	public static final int _None = 0;
	/** 
	 Telephone type is missing.
	*/
	public static final VCardTelephoneType None = new VCardTelephoneType(_None);

	/** 
	 The VOICE flag refers to the telephone number for voice messages.
	*/
	public static final int _VOICE = 1;
	/** 
	 The VOICE flag refers to the telephone number for voice messages.
	*/
	public static final VCardTelephoneType VOICE = new VCardTelephoneType(_VOICE);

	/** 
	 The PREF flag refers to the preferred telephone number.
	*/
	public static final int _PREF = 2;
	/** 
	 The PREF flag refers to the preferred telephone number.
	*/
	public static final VCardTelephoneType PREF = new VCardTelephoneType(_PREF);

	/** 
	 The WORK flag refers to the telephone number of a work place.
	*/
	public static final int _WORK = 4;
	/** 
	 The WORK flag refers to the telephone number of a work place.
	*/
	public static final VCardTelephoneType WORK = new VCardTelephoneType(_WORK);

	/** 
	 The HOME flag refers to the telephone number of a home.
	*/
	public static final int _HOME = 8;
	/** 
	 The HOME flag refers to the telephone number of a home.
	*/
	public static final VCardTelephoneType HOME = new VCardTelephoneType(_HOME);

	/** 
	 The FAX flag refers to the fax number.
	*/
	public static final int _FAX = 16;
	/** 
	 The FAX flag refers to the fax number.
	*/
	public static final VCardTelephoneType FAX = new VCardTelephoneType(_FAX);

	/** 
	 The CELL flag refers to the mobile (cellular) phone number.
	*/
	public static final int _CELL = 32;
	/** 
	 The CELL flag refers to the mobile (cellular) phone number.
	*/
	public static final VCardTelephoneType CELL = new VCardTelephoneType(_CELL);

	/** 
	 The PAGER flag refers to a pager telephone number.
	*/
	public static final int _PAGER = 64;
	/** 
	 The PAGER flag refers to a pager telephone number.
	*/
	public static final VCardTelephoneType PAGER = new VCardTelephoneType(_PAGER);

	/** 
	 The BBS flag refers to the Bulletin Board System (BBS).
	*/
	public static final int _BBS = 128;
	/** 
	 The BBS flag refers to the Bulletin Board System (BBS).
	*/
	public static final VCardTelephoneType BBS = new VCardTelephoneType(_BBS);

	/** 
	 The MODEM flag refers to the modem connection type.
	*/
	public static final int _MODEM = 256;
	/** 
	 The MODEM flag refers to the modem connection type.
	*/
	public static final VCardTelephoneType MODEM = new VCardTelephoneType(_MODEM);

	/** 
	 The CAR flag refers to the telephone number in a car mobile device (vehicle is treated).
	*/
	public static final int _CAR = 512;
	/** 
	 The CAR flag refers to the telephone number in a car mobile device (vehicle is treated).
	*/
	public static final VCardTelephoneType CAR = new VCardTelephoneType(_CAR);

	/** 
	 The ISDN flag refers to a telephone line that supports the Integrated Services Digital Network (ISDN).
	*/
	public static final int _ISDN = 1024;
	/** 
	 The ISDN flag refers to a telephone line that supports the Integrated Services Digital Network (ISDN).
	*/
	public static final VCardTelephoneType ISDN = new VCardTelephoneType(_ISDN);

	/** 
	 The VIDEO flag refers to a video conferencing telephone number.
	*/
	public static final int _VIDEO = 2048;
	/** 
	 The VIDEO flag refers to a video conferencing telephone number.
	*/
	public static final VCardTelephoneType VIDEO = new VCardTelephoneType(_VIDEO);

	/** 
	 The PCS flag refers to a Personal Communication Services (PCS) telephone number.
	*/
	public static final int _PCS = 4096;
	/** 
	 The PCS flag refers to a Personal Communication Services (PCS) telephone number.
	*/
	public static final VCardTelephoneType PCS = new VCardTelephoneType(_PCS);

	/** 
	 The MSG flag refers to a multidimensional messaging service feature (can recognize telephone, SMS, fax, email).
	*/
	public static final int _MSG = 8192;
	/** 
	 The MSG flag refers to a multidimensional messaging service feature (can recognize telephone, SMS, fax, email).
	*/
	public static final VCardTelephoneType MSG = new VCardTelephoneType(_MSG);

	/**
	 * Each flag is a distinct power of two, so one number can carry several types combined with
	 * OR, and None (0) means no flag. A new flag needs the next free bit plus a matching entry in
	 * the name table and switch of VCardTelephoneNumber.
	 */
	static
	{
		// Java runs static initialisers in source order, so this block must stay after the
		// constants it registers.
		registerValues(VCardTelephoneType.class);
	}

	/** 
	 Initializes a new instance of the <see cref="VCardTelephoneType"/> class.
	*/
	protected VCardTelephoneType()
	{
	}

	private VCardTelephoneType(int value)
	{
		super(value);
	}
}

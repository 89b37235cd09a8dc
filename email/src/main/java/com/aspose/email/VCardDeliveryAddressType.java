package com.aspose.email;

/**
    Flagged enumeration specific for vCard, specifies address type.
*/
public final class VCardDeliveryAddressType 
{
	/**
	    Address type isn't defined.
	*/
	public final static int None = 0x00000000;

	/**
	    Postal address.
	*/
	public final static int POSTAL = 0x00000001;

	/**
	    Preferred address.
	*/
	public final static int PREF = 0x00000002;

	/**
	    Domestic address.
	*/
	public final static int DOM = 0x00000004;

	/**
	    Parcel address.
	*/
	public final static int PARCEL = 0x00000008;

	/**
	    Home address.
	*/
	public final static int HOME = 0x00000010;

	/**
	    Business address.
	*/
	public final static int WORK = 0x00000020;

	/**
	    International address.
	*/
	public final static int INTL = 0x00000040;

	/**
	 * Registers the names and values with the flagged-enum support, so a flag combination can be
	 * turned into names when the TYPE parameter is written. Each entry must mirror the field of
	 * the same name.
	 */
	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardDeliveryAddressType.class, Integer.class) 
                {
			{
				addConstant("None", 0x00000000L);
				addConstant("POSTAL", 0x00000001L);
				addConstant("PREF", 0x00000002L);
				addConstant("DOM", 0x00000004L);
				addConstant("PARCEL", 0x00000008L);
				addConstant("HOME", 0x00000010L);
				addConstant("WORK", 0x00000020L);
				addConstant("INTL", 0x00000040L);
			}
		});
	}
}

package com.aspose.email;

/** 
 Specifies type of delivery address.
*/
public final class VCardDeliveryAddressType extends com.aspose.email.system.Enum
{
	/** 
	 No types applied.
	*/
	public static final int None = 0;

	/** 
	 The type is a postal delivery address.
	*/
	public static final int POSTAL = 1;

	/** 
	 The delivery address is preferred.
	*/
	public static final int PREF = 2;

	/** 
	 The delivery address is marked as a domestic address.
	*/
	public static final int DOM = 4;

	/** 
	 The type is parcel delivery.
	*/
	public static final int PARCEL = 8;

	/** 
	 The delivery address is a home address.
	*/
	public static final int HOME = 0x10;

	/** 
	 The delivery address is a work address.
	*/
	public static final int WORK = 0x20;

	/** 
	 The delivery address is marked as an international address.
	*/
	public static final int INTL = 0x40;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardDeliveryAddressType.class, Integer.class) {
			{
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardDeliveryAddressType.None);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardDeliveryAddressType.POSTAL);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardDeliveryAddressType.PREF);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardDeliveryAddressType.DOM);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardDeliveryAddressType.PARCEL);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardDeliveryAddressType.HOME);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardDeliveryAddressType.WORK);
				addConstant(ResourceStringReader.decode(new byte[] {}), VCardDeliveryAddressType.INTL);
			}
		});
	}
}

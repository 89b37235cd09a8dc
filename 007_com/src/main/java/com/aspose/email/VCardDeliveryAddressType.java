package com.aspose.email;

/** 
 Contains definitions which represent delivery address types in a vCard.
*/
public final class VCardDeliveryAddressType extends com.aspose.email.system.Enum
{
	/** 
	 No delivery address type.
	*/
	public static final int None = 0;
	
	/** 
	 Postal delivery address type.
	 This delivery address type is applicable to postal delivery addresses.
	*/
	public static final int POSTAL = 0x1;
	
	/** 
	 Preferred delivery address type.
	 This attribute is intended to convey information about the relative preference for 
	 using a particular delivery address when there are multiple delivery addresses for this object.
	*/
	public static final int PREF = 0x2;
	
	/** 
	 Domestic delivery address type.
	 This delivery address type is applicable to domestic delivery addresses.
	*/
	public static final int DOM = 0x4;
	
	/** 
	 Parcel delivery address type.
	 This delivery address type is applicable to parcel delivery addresses.
	*/
	public static final int PARCEL = 0x8;
	
	/** 
	 Home delivery address type.
	 This delivery address type is applicable to home delivery addresses.
	*/
	public static final int HOME = 0x10;
	
	/** 
	 Work delivery address type.
	 This delivery address type is applicable to work delivery addresses.
	*/
	public static final int WORK = 0x20;
	
	/** 
	 International delivery address type.
	 This delivery address type is applicable to international delivery addresses.
	*/
	public static final int INTL = 0x40;
    
	static{
		register(new VCardDeliveryAddressTypeEnumInfo(VCardDeliveryAddressType.class, Integer.class));
	}
}

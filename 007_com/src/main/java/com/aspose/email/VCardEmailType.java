package com.aspose.email;

/** 
 Contains definitions which represent email types in a vCard.
*/
public final class VCardEmailType extends com.aspose.email.system.Enum
{
	/** 
	 No email type.
	*/
	public static final int None = 0;
	
	/** 
	 Internet email type.
	*/
	public static final int INTERNET = 0x1;
	
	/** 
	 Preference email type.
	*/
	public static final int PREF = 0x2;
	
	/** 
	 AOL email type.
	*/
	public static final int AOL = 0x4;
	/** 
	 AT&T Mail email type.
	*/
	public static final int ATTMAIL = 0x8;
	
	/** 
	 CompuServe email type.
	*/
	public static final int CIS = 0x10;
	
	/** 
	 eWorld email type.
	*/
	public static final int EWORLD = 0x20;
	
	/** 
	 IBM Email type.
	*/
	public static final int IBMMAIL = 0x40;
	
	/** 
	 MCI Mail email type.
	*/
	public static final int MCIMAIL = 0x80;
	
	/** 
	 PowerShare email type.
	*/
	public static final int POWERSHARE = 0x100;
	
	/** 
	 Prodigy email type.
	*/
	public static final int PRODIGY = 0x200;
	
	/** 
	 TLX email type.
	*/
	public static final int TLX = 0x400;
	
	/** 
	 X.400 email type.
	*/
	public static final int X400 = 0x800;
	
	/** 
	 Instant Message email type.
	*/
	public static final int IM = 0x1000;
	
	/** 
	 Apple Link email type.
	*/
	public static final int APPLELINK = 0x2000;
	
	static{
		register(new VCardEmailTypeEnumInfo(VCardEmailType.class, Integer.class));
	}
}

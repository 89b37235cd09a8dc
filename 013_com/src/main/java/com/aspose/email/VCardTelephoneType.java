package com.aspose.email;

/** 
 Possible types of the telephone number.
*/
public final class VCardTelephoneType extends com.aspose.email.system.Enum
{
	/** 
	 Unspecified contact location
	*/
	public static final int None = 0x0;
	/** 
	 Contact location
	*/
	public static final int VOICE = 0x00001;
	/** 
	 Preferred contact location
	*/
	public static final int PREF = 0x0002;
	/** 
	 Work contact location
	*/
	public static final int WORK = 0x0004;
	/** 
	 Home contact location
	*/
	public static final int HOME = 0x0008;
	/** 
	 Fax contact location
	*/
	public static final int FAX = 0x0010;
	/** 
	 Cellular telephone number location
	*/
	public static final int CELL = 0x0020;
	/** 
	 Contact location
	*/
	public static final int PAGER = 0x0040;
	/** 
	 Contact location
	*/
	public static final int BBS = 0x0080;
	/** 
	 Contact location
	*/
	public static final int MODEM = 0x0100;
	/** 
	 Car telephone number
	*/
	public static final int CAR = 0x0200;
	/** 
	 ISDN service number
	*/
	public static final int ISDN = 0x0400;
	/** 
	 Video conferencing telephone number location
	*/
	public static final int VIDEO = 0x0800;
	/** 
	 Personal Communication Services number
	*/
	public static final int PCS = 0x1000;
	/** 
	 Voicemail telephone number
	*/
	public static final int MSG = 0x002000;
	/** 
	 Radiotelephone number
	*/
	public static final int RADIO = 0x4000;
	/** 
	 Main number (usually corporate number)
	*/
	public static final int MAIN = 0x8000;
	/** 
	 Assistant number of the contact
	*/
	public static final int ASSISTANT = 0x10000;
	/** 
	 Any other place
	*/
	public static final int OTHER = 0x20000;

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(VCardTelephoneType.class, Integer.class) {{ addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.None);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.VOICE);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.PREF);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.WORK);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.HOME);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.FAX);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.CELL);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.PAGER);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.BBS);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.MODEM);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.CAR);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.ISDN);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.VIDEO);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.PCS);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.MSG);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.RADIO);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.MAIN);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.ASSISTANT);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardTelephoneType.OTHER);}});
	}
}

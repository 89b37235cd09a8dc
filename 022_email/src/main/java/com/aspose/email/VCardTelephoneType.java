package com.aspose.email;

/** 
 Specifies the types of the telephone for vCard object.

*/
@SuppressWarnings("unused")
public final class VCardTelephoneType extends com.aspose.email.system.Enum
{
	/** 
	 No telephone type.
	 
	*/
	public static final int None = 0;
	/** 
	 Telephone number is voice telephone number.
	 
	*/
	public static final int VOICE = 0x1;
	/** 
	 This is preferred-use telephone number.
	 
	*/
	public static final int PREF = 0x2;
	/** 
	 Telephone number is for work location.
	 
	*/
	public static final int WORK = 0x4;
	/** 
	 Telephone number is for home location.
	 
	*/
	public static final int HOME = 0x8;
	/** 
	 Special telephone number for fax.
	 
	*/
	public static final int FAX = 0x10;
	/** 
	 Special telephone number for cell phone.
	 
	*/
	public static final int CELL = 0x20;
	/** 
	 Special telephone number for pager.
	 
	*/
	public static final int PAGER = 0x40;
	/** 
	 Telephone number is a voice messaging and bulletin board system.
	 
	*/
	public static final int BBS = 0x80;
	/** 
	 Telephone number is a MODEM connected line.
	 
	*/
	public static final int MODEM = 0x100;
	/** 
	 Telephone number is a car-phone.
	 
	*/
	public static final int CAR = 0x200;
	/** 
	 Telephone number is an ISDN service.
	 
	*/
	public static final int ISDN = 0x400;
	/** 
	 Telephone number is a video phone.
	 
	*/
	public static final int VIDEO = 0x800;
	/** 
	 Telephone number is a Personal Communication Services.
	 
	*/
	public static final int PCS = 0x1000;
	/** 
	 Telephone number is a Messaging Service.
	 
	*/
	public static final int MSG = 0x2000;
	/** 
	 Telephone number is a Radio.
	 
	*/
	public static final int RADIO = 0x4000;
	/** 
	 Main telephone number.
	 
	*/
	public static final int MAIN = 0x8000;
	/** 
	 Assistant telephone number.
	 
	*/
	public static final int ASSISTANT = 0x10000;
	/** 
	 Other type of telephone number.
	 
	*/
	public static final int OTHER = 0x20000;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardTelephoneType.class, Integer.class) {{ addConstant(StringDecoder.charset(new byte[]{}), 0L);
			addConstant(StringDecoder.charset(new byte[]{}), 1L);
			addConstant(StringDecoder.charset(new byte[]{}), 2L);
			addConstant(StringDecoder.charset(new byte[]{}), 4L);
			addConstant(StringDecoder.charset(new byte[]{}), 8L);
			addConstant(StringDecoder.charset(new byte[]{}), 16L);
			addConstant(StringDecoder.charset(new byte[]{}), 32L);
			addConstant(StringDecoder.charset(new byte[]{}), 64L);
			addConstant(StringDecoder.charset(new byte[]{}), 128L);
			addConstant(StringDecoder.charset(new byte[]{}), 256L);
			addConstant(StringDecoder.charset(new byte[]{}), 512L);
			addConstant(StringDecoder.charset(new byte[]{}), 1024L);
			addConstant(StringDecoder.charset(new byte[]{}), 2048L);
			addConstant(StringDecoder.charset(new byte[]{}), 4096L);
			addConstant(StringDecoder.charset(new byte[]{}), 8192L);
			addConstant(StringDecoder.charset(new byte[]{}), 16384L);
			addConstant(StringDecoder.charset(new byte[]{}), 32768L);
			addConstant(StringDecoder.charset(new byte[]{}), 65536L);
			addConstant(StringDecoder.charset(new byte[]{}), 131072L); }});	}
}

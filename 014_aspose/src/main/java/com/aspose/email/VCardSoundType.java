package com.aspose.email;

/**
 Specifies type of sound attached.
*/
public final class VCardSoundType extends com.aspose.email.system.Enum
{
	/**
	 Specifies basic vcard sound type.
	*/
	public static final int BASIC = 0;
	/**
	 Specifies Windows Wave Audio File Format vcard sound type.
	*/
	public static final int WAVE = 1;
	/**
	 Specifies PCM Audio Coded File vcard sound type.
	*/
	public static final int PCM = 2;
	/**
	 Specifies AIFF Audio File vcard sound type.
	*/
	public static final int AIFF = 3;
	/**
	 Specifies MPEG Audio File vcard sound type.
	*/
	public static final int MPEG = 4;
	/**
	 Specifies MP4 Container Audio File vcard sound type.
	*/
	public static final int MP4 = 5;
	/**
	 Specifies Ogg Container Audio File vcard sound type.
	*/
	public static final int OGG = 6;
	/**
	 Specifies Windows Media Audio File vcard sound type.
	*/
	public static final int WMA = 7;

	static
	{
		register(new SimpleEnum(VCardSoundType.class, Integer.class)
		{
			{
				addConstant(zbpi.a(new byte[]{}), (long) 0);
				addConstant(zbpi.a(new byte[]{}), (long) 1);
				addConstant(zbpi.a(new byte[]{}), (long) 2);
				addConstant(zbpi.a(new byte[]{}), (long) 3);
				addConstant(zbpi.a(new byte[]{}), (long) 4);
				addConstant(zbpi.a(new byte[]{}), (long) 5);
				addConstant(zbpi.a(new byte[]{}), (long) 6);
				addConstant(zbpi.a(new byte[]{}), (long) 7);
			}
		});
	}
}

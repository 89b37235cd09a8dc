package com.aspose.email;

/** 
 Specifies the types of sound for vCard.

*/
@SuppressWarnings("unused")
public final class VCardSoundType extends com.aspose.email.system.Enum
{
	/** 
	 Default sound type.
	 
	*/
	public static final int BASIC = 0;
	/** 
	 Waveform audio file format.
	 
	*/
	public static final int WAVE = 1;
	/** 
	 Pulse-code modulation.
	 
	*/
	public static final int PCM = 2;
	/** 
	 Audio Interchange File Format
	 
	*/
	public static final int AIFF = 3;
	/** 
	 Moving Picture Experts Group
	 
	*/
	public static final int MPEG = 4;
	/** 
	 MP4 audio file.
	 
	*/
	public static final int MP4 = 5;
	/** 
	 Used open source ringing format.
	 
	*/
	public static final int OGG = 6;
	/** 
	 WMA audio file.
	 
	*/
	public static final int WMA = 7;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardSoundType.class, Integer.class) {{ addConstant(StringDecoder.charset(new byte[]{}), 0L);
			addConstant(StringDecoder.charset(new byte[]{}), 1L);
			addConstant(StringDecoder.charset(new byte[]{}), 2L);
			addConstant(StringDecoder.charset(new byte[]{}), 3L);
			addConstant(StringDecoder.charset(new byte[]{}), 4L);
			addConstant(StringDecoder.charset(new byte[]{}), 5L);
			addConstant(StringDecoder.charset(new byte[]{}), 6L);
			addConstant(StringDecoder.charset(new byte[]{}), 7L); }});	}
}

package com.aspose.email;

/** 
 Represents the type of sound.
*/
public final class VCardSoundType extends com.aspose.email.system.Enum
{
	
	/** Basic audio format.
	*/
	public static final int BASIC = 0;
	/** Waveform audio file format (WAV).
	*/
	public static final int WAVE = 1;
	/** Pulse code modulation (PCM).
	*/
	public static final int PCM = 2;
	/** Audio file format AIFF.
	*/
	public static final int AIFF = 3;
	/** MPEG audio file.
	*/
	public static final int MPEG = 4;
	/** MPEG-4 file.
	*/
	public static final int MP4 = 5;
	/** Ogg codec format.
	*/
	public static final int OGG = 6;
	/** Microsoft WMA file.
	*/
	public static final int WMA = 7;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardSoundType.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
		}});
	}
}

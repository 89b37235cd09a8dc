/*
 * Lists the sound formats a VCardSound can carry as integer codes 0 to 7, and registers them so
 * that name lookup and isDefined checks work on those integers.
 */
package com.aspose.email;

/** 
 Possible types of the Sound.
*/
public final class VCardSoundType extends com.aspose.email.system.Enum
{
	/** 
	 Basic sound
	*/
	public static final int BASIC = 0;
	/** 
	 WAVE sound
	*/
	public static final int WAVE = 1;
	/** 
	 PCM sound
	*/
	public static final int PCM = 2;
	/** 
	 AIFF sound
	*/
	public static final int AIFF = 3;
	/** 
	 MPEG sound
	*/
	public static final int MPEG = 4;
	/** 
	 MP4 sound
	*/
	public static final int MP4 = 5;
	/** 
	 OGG sound
	*/
	public static final int OGG = 6;
	/** 
	 Windows Media Audio sound
	*/
	public static final int WMA = 7;

	/**
	 * Registration runs once when the class loads. VCardSound.toProperty depends on it through
	 * Enum.isDefined and EnumExtensions.toString, so a code added without a matching addConstant
	 * would be treated as undefined.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(VCardSoundType.class, Integer.class) {{ addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.BASIC);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.WAVE);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.PCM);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.AIFF);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.MPEG);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.MP4);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.OGG);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.WMA);}});
	}
}

package com.aspose.email;

/**
 * Specifies constants that define the type of sound representation.
 * <p>
 */
public final class VCardSoundType
{

	/**
	 * Registration order here differs from soundFormats in VCardSound. Only the numeric values and
	 * names matter, and the names become the TYPE text on write.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardSoundType.class, Integer.class)
			{{
			addConstant("BASIC", BASIC);
			addConstant("WAVE", WAVE);
			addConstant("PCM", PCM);
			addConstant("AIFF", AIFF);
			addConstant("MPEG", MPEG);
			addConstant("MP4", MP4);
			addConstant("OGG", OGG);
			addConstant("WMA", WMA);
		}});
	}

	/**
	* Basic
	* <p>
	*/

	public static final int BASIC = 0;

	/**
	* WAVE
	* <p>
	*/

	public static final int WAVE = 1;

	/**
	* PCM
	* <p>
	*/

	public static final int PCM = 2;

	/**
	* AIFF
	* <p>
	*/

	public static final int AIFF = 3;

	/**
	* MPEG
	* <p>
	*/

	public static final int MPEG = 4;

	/**
	* MP4
	* <p>
	*/

	public static final int MP4 = 5;

	/**
	* OGG
	* <p>
	*/

	public static final int OGG = 6;

	/**
	* WMA
	* <p>
	*/

	public static final int WMA = 7;

}

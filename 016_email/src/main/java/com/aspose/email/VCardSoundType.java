package com.aspose.email;

import com.aspose.email.ms.java.Enum;

/** Represents the sound types allowed by vCards.
*/
public final class VCardSoundType
{
	/**
	Sound is of the BASIC format
	*/
	public static final int BASIC = 0;
	
	/**
	Sound is of the WAVE format
	*/
	public static final int WAVE = 1;
	
	/**
	Sound is of the PCM format
	*/
	public static final int PCM = 2;
	
	/**
	Sound is of the AIFF format
	*/
	public static final int AIFF = 3;
	
	/**
	Sound is of the MPEG format
	*/
	public static final int MPEG = 4;
	
	/**
	Sound is of the MP4 format
	*/
	public static final int MP4 = 5;
	
	/**
	Sound is of the OGG format
	*/
	public static final int OGG = 6;
	
	/**
	Sound is of the WMA format
	*/
	public static final int WMA = 7;

	/**
	 * The names and values must match the constants above. VCardSound reaches these through its
	 * own switch, so they need not follow its name list order.
	 */
	static
	{
		Enum.register(new Enum.SimpleEnum(VCardSoundType.class, Integer.class)
		{
			{
				addConstant("BASIC", 0L);
				addConstant("WAVE", 1L);
				addConstant("PCM", 2L);
				addConstant("AIFF", 3L);
				addConstant("MPEG", 4L);
				addConstant("MP4", 5L);
				addConstant("OGG", 6L);
				addConstant("WMA", 7L);
			}
		});
	}
}

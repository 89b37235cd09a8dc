/*
 * Defines the sound formats as int constants from 0 to 7, which VCardSound checks with
 * Enum.isDefined and names with EnumExtensions.toString. The static block registers an entry for
 * this class with the Enum support.
 */
package com.aspose.email;

/**
 * Specifies the type of audio file for a sound attribute.
 *
 *             
 */
public final class VCardSoundType extends com.aspose.email.system.Enum 
{
	    public static final int BASIC = 0;
	    public static final int WAVE = 1;
	    public static final int PCM = 2;
	    public static final int AIFF = 3;
	    public static final int MPEG = 4;
	    public static final int MP4 = 5;
	    public static final int OGG = 6;
	    public static final int WMA = 7;
	    
	    static
	    {
	        com.aspose.email.system.Enum.register(new VCardEncodingType(VCardSoundType.class, Integer.class));
	    }
	
}

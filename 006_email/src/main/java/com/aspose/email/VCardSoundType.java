package com.aspose.email;

/**
 * Sound types.
 * 
*/
public final class VCardSoundType extends com.aspose.email.system.Enum {
    /**
     * Basic audio.
     * 
    */
    public final static int BASIC = 0;
    /**
     * Wave audio.
     * 
    */
    public final static int WAVE = 1;
    /**
     * Pulse code modulation audio.
     * 
    */
    public final static int PCM = 2;
    /**
     * Audio Interchange Fileformat.
     * 
    */
    public final static int AIFF = 3;
    /**
     * ISO MPEG.
     * 
    */
    public final static int MPEG = 4;
    /**
     * MPEG-4.
     * 
    */
    public final static int MP4 = 5;
    /**
     * Vorbis audio.
     * 
    */
    public final static int OGG = 6;
    /**
     * Windows Media Audio.
     * 
    */
    public final static int WMA = 7;
    
    static
    {
        register(new VCardParameterEnum(VCardSoundType.class, Integer.class));
    }
    
}

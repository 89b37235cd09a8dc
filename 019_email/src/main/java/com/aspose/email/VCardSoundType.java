/*
 * Lists the audio formats a vCard sound entry can declare as int constants 0 through 7, and
 * registers all eight with the library Enum system when the class loads.
 */
package com.aspose.email;

/**
 * Sound types.
 */
public final class VCardSoundType extends com.aspose.email.system.Enum {
    public static final int BASIC = 0;
    public static final int WAVE = 1;
    public static final int PCM = 2;
    public static final int AIFF = 3;
    public static final int MPEG = 4;
    public static final int MP4 = 5;
    /**
     * OGG OpenSource sound format.
     */
    public static final int OGG = 6;
    public static final int WMA = 7;

    static {
        // Each addConstant value matches one field above in order, so a new format needs both a
        // field and a matching addConstant call.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardSoundType.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
                addConstant(zblm.a(new byte[]{}), 2L);
                addConstant(zblm.a(new byte[]{}), 3L);
                addConstant(zblm.a(new byte[]{}), 4L);
                addConstant(zblm.a(new byte[]{}), 5L);
                addConstant(zblm.a(new byte[]{}), 6L);
                addConstant(zblm.a(new byte[]{}), 7L);
            }
        });
    }
}

/*
 * Flag enumeration of vCard telephone types. Each constant other than None is a distinct power of
 * two, so values combine with bitwise OR; for example, WORK | CELL = 4 + 32 = 36. The static block
 * registers one named constant per value, in the same order as the fields, so the enum helpers can
 * map between names and values.
 */
package com.aspose.email;

public final class VCardTelephoneType extends com.aspose.email.system.Enum {
    /**
     * Zero means no type bit is set.
     */
    public static final int None = 0;

    public static final int VOICE = 1;

    public static final int PREF = 2;

    public static final int WORK = 4;

    public static final int HOME = 8;

    public static final int FAX = 16;

    public static final int CELL = 32;

    public static final int PAGER = 64;

    public static final int BBS = 128;

    public static final int MODEM = 256;

    public static final int CAR = 512;

    public static final int ISDN = 1024;

    public static final int VIDEO = 2048;

    public static final int PCS = 4096;

    public static final int MSG = 8192;

    static {
        // Registered as a FlaggedEnum, unlike the SimpleEnum registrations of the other vCard
        // enums, which marks these values as combinable.
        register(new com.aspose.email.system.Enum.FlaggedEnum(VCardTelephoneType.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
                addConstant(EncodedStrings.decode(new byte[]{}), 2L);
                addConstant(EncodedStrings.decode(new byte[]{}), 4L);
                addConstant(EncodedStrings.decode(new byte[]{}), 8L);
                addConstant(EncodedStrings.decode(new byte[]{}), 16L);
                addConstant(EncodedStrings.decode(new byte[]{}), 32L);
                addConstant(EncodedStrings.decode(new byte[]{}), 64L);
                addConstant(EncodedStrings.decode(new byte[]{}), 128L);
                addConstant(EncodedStrings.decode(new byte[]{}), 256L);
                addConstant(EncodedStrings.decode(new byte[]{}), 512L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1024L);
                addConstant(EncodedStrings.decode(new byte[]{}), 2048L);
                addConstant(EncodedStrings.decode(new byte[]{}), 4096L);
                addConstant(EncodedStrings.decode(new byte[]{}), 8192L);
            }
        });
    }
}

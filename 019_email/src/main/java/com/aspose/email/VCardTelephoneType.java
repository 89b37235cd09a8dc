/*
 * Describes the kinds of a vCard telephone number as bit flags that combine in one int, so a
 * single number can be both work and fax. It registers them as a flagged enum so that the library
 * Enum helpers treat combined values as sets of flags.
 */
package com.aspose.email;

/**
 * Telephone number types.
 */
public final class VCardTelephoneType extends com.aspose.email.system.Enum {

    /**
     * None has no bits set, so it can't be tested with a mask; it stands for no type chosen.
     */
    public static final int None = 0x00000000;
    /**
     * Each constant after None owns one distinct bit, from 0x1 up to 0x20000, so types combine
     * with bitwise OR: a work fax is WORK | FAX = 0x04 | 0x10 = 0x14 (20), and all eighteen
     * together make 0x3FFFF (262143).
     */
    public static final int VOICE = 0x00000001;
    public static final int PREF = 0x00000002;
    public static final int WORK = 0x00000004;
    public static final int HOME = 0x00000008;
    public static final int FAX = 0x00000010;
    public static final int CELL = 0x00000020;
    public static final int PAGER = 0x00000040;
    public static final int BBS = 0x00000080;
    public static final int MODEM = 0x00000100;
    public static final int CAR = 0x00000200;
    public static final int ISDN = 0x00000400;
    public static final int VIDEO = 0x00000800;
    public static final int PCS = 0x00001000;

    /**
     * These five continue the same doubling sequence; a new type must take the next free bit,
     * 0x40000, so that no two values overlap.
     */
    public static final int MSG = 0x00002000;
    public static final int RADIO = 0x00004000;
    public static final int MAIN = 0x00008000;
    public static final int ASSISTANT = 0x00010000;
    public static final int OTHER = 0x00020000;

    static {
        // FlaggedEnum, unlike the SimpleEnum used for the other vCard type lists here, registers
        // these 19 values as combinable flags; each long matches one field above.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardTelephoneType.class, Integer.class) {
            {
                    addConstant(zblm.a(new byte[]{}), 0L);
                    addConstant(zblm.a(new byte[]{}), 1L);
                    addConstant(zblm.a(new byte[]{}), 2L);
                    addConstant(zblm.a(new byte[]{}), 4L);
                    addConstant(zblm.a(new byte[]{}), 8L);
                    addConstant(zblm.a(new byte[]{}), 16L);
                    addConstant(zblm.a(new byte[]{}), 32L);
                    addConstant(zblm.a(new byte[]{}), 64L);
                    addConstant(zblm.a(new byte[]{}), 128L);
                    addConstant(zblm.a(new byte[]{}), 256L);
                    addConstant(zblm.a(new byte[]{}), 512L);
                    addConstant(zblm.a(new byte[]{}), 1024L);
                    addConstant(zblm.a(new byte[]{}), 2048L);
                    addConstant(zblm.a(new byte[]{}), 4096L);
                    addConstant(zblm.a(new byte[]{}), 8192L);
                    addConstant(zblm.a(new byte[]{}), 16384L);
                    addConstant(zblm.a(new byte[]{}), 32768L);
                    addConstant(zblm.a(new byte[]{}), 65536L);
                    addConstant(zblm.a(new byte[]{}), 131072L);
            }
        });

    }
}

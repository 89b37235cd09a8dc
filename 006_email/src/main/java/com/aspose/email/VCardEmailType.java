/*
 * Bit-flag values for vCard email types, each a distinct power of two from 0x1 to 0x2000, so
 * VCardEmail can OR several into one int; None (0) means no type is set.
 */
package com.aspose.email;

public final class VCardEmailType extends com.aspose.email.system.Enum {

    public static final int None = 0x0000;
    public static final int INTERNET = 0x0001;
    public static final int PREF = 0x0002;
    public static final int AOL = 0x0004;
    public static final int ATTMAIL = 0x0008;
    public static final int CIS = 0x0010;
    public static final int EWORLD = 0x0020;
    public static final int IBMMAIL = 0x0040;
    public static final int MCIMAIL = 0x0080;
    public static final int POWERSHARE = 0x0100;
    public static final int PRODIGY = 0x0200;
    public static final int TLX = 0x0400;
    public static final int X400 = 0x0800;
    public static final int IM = 0x1000;
    public static final int APPLELINK = 0x2000;

    static {
        // Registers this class with the base enum support, with Integer as its value type.
        register(new VCardPropertyFlags(VCardEmailType.class, Integer.class));
    }
}

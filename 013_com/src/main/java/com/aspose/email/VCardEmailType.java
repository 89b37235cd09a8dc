/*
 * Declares the email type flags as int constants, each a distinct power of two from 1 to 8192,
 * plus None as 0. It also registers them with the flagged enum support so that
 * EnumExtensions.toString can turn a combined value into names.
 */
package com.aspose.email;

/**
 * Defines values indicating email type that can be combined using bitwise operations.
 *
*/
public final class VCardEmailType extends com.aspose.email.system.Enum {
    static{
        // Registration runs once, when the class is first loaded. VCardEmail.toProperty relies on
        // it when it names the flags of emailType.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardEmailType.class, Integer.class) {{
            // Zero is registered alongside the flags and matches the None field.
            addConstant(ByteStringHelper.decode(new byte[]{}), 0L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 1L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 2L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 4L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 8L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 16L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 32L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 64L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 128L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 256L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 512L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 1024L);
            // The registered values repeat the powers of two of the int fields below. Any OR of
            // them is at most 16383 and is made only of registered bits.
            addConstant(ByteStringHelper.decode(new byte[]{}), 2*1024L);
            addConstant("", 4*1024L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 8*1024L);
        }});
    }

    /**
     * Address type is not set.
     *
     */
    public static final int None = 0;
    /**
     * An Internet address.
     *
     */
    public static final int INTERNET = 1 << 0;
    /**
     * Preferred type.
     *
     */
    public static final int PREF = 1 << 1;
    /**
     * Aol provider.
     *
     */
    public static final int AOL = 1 << 2;
    /**
     * AT&T mail.
     *
     */
    public static final int ATTMAIL = 1 << 3;
    /**
     * CompuServe.
     *
     */
    public static final int CIS = 1 << 4;
    /**
     * Eworld.
     *
     */
    public static final int EWORLD = 1 << 5;
    /**
     * IBM mail.
     *
     */
    public static final int IBMMAIL = 1 << 6;
    /**
     * MCI mail.
     *
     */
    public static final int MCIMAIL = 1 << 7;
    /**
     * PowerShare.
     *
     */
    public static final int POWERSHARE = 1 << 8;
    /**
     * Prodigy.
     *
     */
    public static final int PRODIGY = 1 << 9;
    /**
     * Telex.
     *
     */
    public static final int TLX = 1 << 10;
    /**
     * X.400.
     *
     */
    public static final int X400 = 1 << 11;
    /**
     * Im.
     *
     */
    public static final int IM = 1 << 12;
    /**
     * Apple link.
     *
     */
    public static final int APPLELINK = 1 << 13;
}

/*
 * Holds message-flag bit constants as longs, each a single bit except MSGFLAG_ZERO. The same
 * values are registered as a flagged enum with Long as the underlying type, so OR-ed combinations
 * can be recognised by the Enum machinery. For example, MSGFLAG_READ | MSGFLAG_UNSENT is 0x9, and
 * combining any constant with MSGFLAG_ZERO leaves it unchanged.
 */
package com.aspose.email;

public final class MapiMessageFlags
    extends com.aspose.email.system.Enum
{


    public static final long MSGFLAG_ZERO = 0x00000000L;
    public static final long MSGFLAG_READ = 0x00000001L;
    public static final long MSGFLAG_UNMODIFIED = 0x00000002L;
    public static final long MSGFLAG_SUBMIT = 0x00000004L;
    public static final long MSGFLAG_UNSENT = 0x00000008L;
    public static final long MSGFLAG_HASATTACH = 0x00000010L;
    public static final long MSGFLAG_FROMME = 0x00000020L;
    public static final long MSGFLAG_ASSOCIATED = 0x00000040L;
    public static final long MSGFLAG_RESEND = 0x00000080L;
    public static final long MSGFLAG_NOTIFYREAD = 0x00000100L;
    public static final long MSGFLAG_NOTIFYUNREAD = 0x00000200L;
    public static final long MSGFLAG_EVERREAD = 0x00000400L;
    /**
     * Bit 0x800 is not defined between EVERREAD and ORIGIN_X400, and bit 0x4000 is skipped before
     * ORIGIN_MISC_EXT.
     */
    public static final long MSGFLAG_ORIGIN_X400 = 0x00001000L;
    public static final long MSGFLAG_ORIGIN_INTERNET = 0x00002000L;
    public static final long MSGFLAG_ORIGIN_MISC_EXT = 0x00008000L;

    private MapiMessageFlags() {
    }

    static {
        // The registered constants repeat the field values in the same order. A new field needs a
        // matching addConstant call here, or the enum registry will not know its value.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiMessageFlags.class, Long.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000000L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000001L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000002L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000004L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000008L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000010L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000020L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000040L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000080L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000100L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000200L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00000400L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00001000L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00002000L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0x00008000L);


            }
        });
    }

}

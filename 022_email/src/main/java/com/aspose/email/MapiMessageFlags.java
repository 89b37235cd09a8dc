/*
 * Lists message flag bit values as long constants and registers them, with their names, as a
 * flagged enum whose value type is Long. Each non-zero constant is a single distinct bit, so
 * values combine with bitwise OR and are tested with AND; for example 0x11 means read and has
 * attachments. MSGFLAG_ZERO stands for the empty combination.
 */
package com.aspose.email;

/** 
 Provides predefined constants for the Flag property of the Property Store. 
*/
public final class MapiMessageFlags extends com.aspose.email.system.Enum
{
    /**
     * Bits 0x0800 and 0x4000 have no constant here, so a combined value holding them has no named
     * member for those bits.
     */
    public static final long MSGFLAG_ZERO = 0x00000000;
    public static final long MSGFLAG_READ = 0x00000001;
    public static final long MSGFLAG_UNMODIFIED = 0x00000002;
    public static final long MSGFLAG_SUBMIT = 0x00000004;
    public static final long MSGFLAG_UNSENT = 0x00000008;
    public static final long MSGFLAG_HASATTACH = 0x00000010;
    public static final long MSGFLAG_FROMME = 0x00000020;
    public static final long MSGFLAG_ASSOCIATED = 0x00000040;
    public static final long MSGFLAG_RESEND = 0x00000080;
    public static final long MSGFLAG_NOTIFYREAD = 0x00000100;
    public static final long MSGFLAG_NOTIFYUNREAD = 0x00000200;
    public static final long MSGFLAG_EVERREAD = 0x00000400;
    public static final long MSGFLAG_ORIGIN_X400 = 0x00001000;
    public static final long MSGFLAG_ORIGIN_INTERNET = 0x00002000;
    public static final long MSGFLAG_ORIGIN_MISC_EXT =0x00008000;

    private MapiMessageFlags()
    {

        // this simple constructor for numbered enum.

    }

    /**
     * Registration happens once, in the static initializer, when the class is initialised.
     */
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiMessageFlags.class, java.lang.Long.class)
        {{
            // Each long is boxed to Long to match the Long value type the enum was registered
            // with.
            addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_ZERO);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_READ);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_UNMODIFIED);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_SUBMIT);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_UNSENT);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_HASATTACH);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_FROMME);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_ASSOCIATED);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_RESEND);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_NOTIFYREAD);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_NOTIFYUNREAD);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_EVERREAD);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_ORIGIN_X400);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_ORIGIN_INTERNET);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (Long)MSGFLAG_ORIGIN_MISC_EXT);
        }});
    }
}

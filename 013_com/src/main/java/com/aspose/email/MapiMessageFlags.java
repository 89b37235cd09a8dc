package com.aspose.email;

/// <summary>
/// Specifies MAPI message flags.
/// </summary>
public final class MapiMessageFlags extends com.aspose.email.system.Enum
{
    /// <summary>
    /// Zero message flag.
    /// </summary>
    public static final long MSGFLAG_ZERO = 0L;
    /// <summary>
    /// Messages has been read at least once.
    /// </summary>
    public static final long MSGFLAG_READ = 0x1L;
    /// <summary>
    /// Message is unmodified.
    /// </summary>
    public static final long MSGFLAG_UNMODIFIED = 0x2L;
    /// <summary>
    /// Message is submitted.
    /// </summary>
    public static final long MSGFLAG_SUBMIT = 0x4L;
    /// <summary>
    /// Message is unsent.
    /// </summary>
    public static final long MSGFLAG_UNSENT = 0x8L;
    /// <summary>
    /// Message has attachment.
    /// </summary>
    public static final long MSGFLAG_HASATTACH = 0x10L;
    /// <summary>
    /// Message is from me.
    /// </summary>
    public static final long MSGFLAG_FROMME = 0x20L;
    /// <summary>
    /// Associated message flag.
    /// </summary>
    public static final long MSGFLAG_ASSOCIATED = 0x40L;
    /// <summary>
    /// Marked for resending.
    /// </summary>
    public static final long MSGFLAG_RESEND = 0x80L;
    /// <summary>
    /// Request for read receipt is received.
    /// </summary>
    public static final long MSGFLAG_NOTIFYREAD = 0x100L;
    /// <summary>
    /// Request for unread receipt is received.
    /// </summary>
    public static final long MSGFLAG_NOTIFYUNREAD = 0x200L;
    /// <summary>
    /// Message has been read at least once.
    /// </summary>
    public static final long MSGFLAG_EVERREAD = 0x400L;
    /// <summary>
    /// Message is sent as X400.
    /// </summary>
    public static final long MSGFLAG_ORIGIN_X400 = 0x1000L;
    /// <summary>
    /// Message is sent as internet message.
    /// </summary>
    public static final long MSGFLAG_ORIGIN_INTERNET = 0x2000L;
    /// <summary>
    /// Message is sent with some other format.
    /// </summary>
    public static final long MSGFLAG_ORIGIN_MISC_EXT = 0x8000L;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiMessageFlags.class,
                Long.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x1L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x2L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x4L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x8L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x10L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x20L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x40L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x80L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x100L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x200L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x400L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x1000L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x2000L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0x8000L);
            }
        });
    }

    private MapiMessageFlags()
    {
    }
}

package com.aspose.email;

public final class MapiMessageFlags extends com.aspose.email.system.Enum
{
   /**
    None: 0x00000000
   */
    public static final long MSGFLAG_ZERO = 0x00000000;
   /**
    Read: Set to indicate the message has been read.
   */
    public static final long MSGFLAG_READ = 0x00000001;
   /**
    Unmodified: Set to indicate the message has not been modified since it
   was created.
   */
    public static final long MSGFLAG_UNMODIFIED = 0x00000002;
   /**
    Submit: Set to indicate the message is to be sent.
   */
    public static final long MSGFLAG_SUBMIT = 0x00000004;
   /**
    Unsent: Set to indicate the message has not been sent.
   */
    public static final long MSGFLAG_UNSENT = 0x00000008;
   /**
    Has attachment: Set to indicate the message has attachments.
   */
    public static final long MSGFLAG_HASATTACH = 0x00000010;
   /**
    From me: Set to indicate the message was sent by the account's owner.
   */
    public static final long MSGFLAG_FROMME = 0x00000020;
   /**
    Associated: Set to indicate the message is an associated message.
   */
    public static final long MSGFLAG_ASSOCIATED = 0x00000040;
   /**
    Message is to be resent: Set to indicate the message originator want this
   message delivery.
   */
    public static final long MSGFLAG_RESEND = 0x00000080;
   /**
    Notify sender of message read: Set to indicate the sender want notification
   about the receipt of this message.
   */
    public static final long MSGFLAG_NOTIFYREAD = 0x00000100;
   /**
    Notify sender of message not read: Set to indicate the sender want notification
   about the receipt and maybe reading this message.
   */
    public static final long MSGFLAG_NOTIFYUNREAD = 0x00000200;
   /**
    Message has be read: Set to indicate the message has been read.
   */
    public static final long MSGFLAG_EVERREAD = 0x00000400;
   /**
    The message originated externally of a store using the MAPI X.400 rules.
   */
    public static final long MSGFLAG_ORIGIN_X400 = 0x00001000;
   /**
    The message originated externally of a store using the MAPI Internet rules.
   */
    public static final long MSGFLAG_ORIGIN_INTERNET = 0x00002000;
   /**
    Allows a provider to indicate that it received a message from a nonMAPI
   source. This flag can be combined with MSGFLAG_ORIGIN_X400 and MSGFLAG_ORIGIN_INTERNET
   to indicate that the message originated from a foreign MAPI messaging system.
   This bit is used only on PR_MESSAGE_FLAGS. The MSGFLAG_ORIGIN_X400 and MSGFLAG_ORIGIN_INTERNET
   flags are used to indicate that a message originated from a foreign MAPI
   messaging system in the absence of the internal flag.
   */
    public static final long MSGFLAG_ORIGIN_MISC_EXT = 0x00008000;
    
    private MapiMessageFlags()
    {
    }
    
    private static com.aspose.email.system.Enum.FlaggedEnum RegisterFlagged()
    {
    	return new com.aspose.email.system.Enum.FlaggedEnum(MapiMessageFlags.class,Long.class)
 {
  {
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_ZERO);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_READ);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_UNMODIFIED);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_SUBMIT);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_UNSENT);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_HASATTACH);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_FROMME);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_ASSOCIATED);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_RESEND);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_NOTIFYREAD);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_NOTIFYUNREAD);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_EVERREAD);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_ORIGIN_X400);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_ORIGIN_INTERNET);
    addConstant(zbfb.a(new byte[] { }), MSGFLAG_ORIGIN_MISC_EXT);
  }
 };
  }
    
    static
    {
        register(RegisterFlagged());
    }
}

package com.aspose.email;

/**
 * Values that represent the flags associated with a MAPI message. This enumeration allows a bitwise combination of its member values.
 * 
*/
public final class MapiMessageFlags extends com.aspose.email.system.Enum
{
    /** 
     The message is empty.
    
    */
    public static final long MSGFLAG_ZERO = 0;
    /** 
     The message has been read.
    
    */
    public static final long MSGFLAG_READ = 1;
    /** 
     The message has not been modified.
    
    */
    public static final long MSGFLAG_UNMODIFIED = 2;
    /** 
     The message has been submitted for transmission.
    
    */
    public static final long MSGFLAG_SUBMIT = 4;
    /** 
     The message has not been sent.
    
    */
    public static final long MSGFLAG_UNSENT = 8;
    /** 
     The message has attachment(s).
    
    */
    public static final long MSGFLAG_HASATTACH = 16;
    /** 
     The message is from you.
    
    */
    public static final long MSGFLAG_FROMME = 32;
    /** 
     The message is an FAI (folder associated information) message.
    
    */
    public static final long MSGFLAG_ASSOCIATED = 64;
    /** 
     The message may be resent.
    
    */
    public static final long MSGFLAG_RESEND = 128;
    /** 
     The message has been read and may be reported according to the read receipt flag (flag disposition).
    
    */
    public static final long MSGFLAG_NOTIFYREAD = 256;
    /** 
     The message has been read and may be reported according to the non-read receipt flag (flag disposition).
    
    */
    public static final long MSGFLAG_NOTIFYUNREAD = 512;
    /** 
     The message has been read.
    
    */
    public static final long MSGFLAG_EVERREAD = 1024;
    /** 
     The message originated from an X.400 MTS (message transfer system).
    
    */
    public static final long MSGFLAG_ORIGIN_X400 = 4096;
    /** 
     The message originated from MIME.
    
    */
    public static final long MSGFLAG_ORIGIN_INTERNET = 8192;
    /** 
     The message originated from a non-MAPI foreign system.
    
    */
    public static final long MSGFLAG_ORIGIN_MISC_EXT = 32768;
    
    private MapiMessageFlags() {}
    
        static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiMessageFlags.class, Long.class)
                {
            {
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_ZERO);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_READ);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_UNMODIFIED);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_SUBMIT);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_UNSENT);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_HASATTACH);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_FROMME);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_ASSOCIATED);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_RESEND);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_NOTIFYREAD);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_NOTIFYUNREAD);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_EVERREAD);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_ORIGIN_X400);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_ORIGIN_INTERNET);
                addConstant(StringDecoder.decode(new byte[] {  }), MSGFLAG_ORIGIN_MISC_EXT);
            }
                });
    }
}

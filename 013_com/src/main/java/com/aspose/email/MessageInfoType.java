package com.aspose.email;

/**
 * Lists possible message info types.
 */
public final class MessageInfoType extends com.aspose.email.system.Enum {
    
    /// Info type is not specified.
    public static final int None = 0;

    /// Used for MailMessageInfo.
    public static final int MailMessage = 1;

    /// Used for AppointmentMessageInfo.        
    public static final int Appointment = 2;

    /// Used for TaskMessageInfo.        
    public static final int Task = 3;

    /// Used for PostMessageInfo.
    public static final int Post = 4;
        
    /// Used for ContactMessageInfo.
    public static final int Contact = 5;
    
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageInfoType.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), MailMessage);
                addConstant(StringDecoder.decode(new byte[]{}), Appointment);
                addConstant(StringDecoder.decode(new byte[]{}), Task);
                addConstant(StringDecoder.decode(new byte[]{}), Post);
                addConstant(StringDecoder.decode(new byte[]{}), Contact);
            }});
    }
    
    private MessageInfoType() {}
}

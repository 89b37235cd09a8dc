/*
 * Names the kinds of item a MessageInfo can be classified as: None (0), MailMessage (1),
 * Appointment (2), Task (3), Post (4) and Contact (5). The static block registers these six values
 * as a simple, non-flag enumeration of MessageInfoType with Integer values; the values are
 * consecutive, not bit flags, so only one applies at a time.
 */
package com.aspose.email;

/**
 Represents MessageInfo type constants.
*/
public final class MessageInfoType extends com.aspose.email.system.Enum
{
    private MessageInfoType()
    {
    }

    /**
     No specific type.
    */
    public static final int None = 0;
    /**
     MailMessage
     */
    public static final int MailMessage = 1;
    /**
     MAPI Appointment message.
    */
    public static final int Appointment = 2;
    /**
     MAPI Task.
    */
    public static final int Task = 3;
    /**
     A post to public folder.
    */
    public static final int Post = 4;
    /**
     MAPI Contact.
    */
    public static final int Contact = 5;

    static
    {
        // Each addConstant pairs a name with one value; the pairs are registered in value order
        // from 0 to 5.
        register(new SimpleEnum(MessageInfoType.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}),  None);
                addConstant(StringDecoder.decode(new byte[]{}),  MailMessage);
                addConstant(StringDecoder.decode(new byte[]{}),  Appointment);
                addConstant(StringDecoder.decode(new byte[]{}),  Task);
                addConstant(StringDecoder.decode(new byte[]{}),  Post);
                addConstant(StringDecoder.decode(new byte[]{}),  Contact);
            }
        });
    }
}

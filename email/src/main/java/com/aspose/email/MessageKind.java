package com.aspose.email;

/**
This information is used to determine how to present the message to the client. 
*/
public final class MessageKind extends com.aspose.email.system.Enum {
    //The message is a normal message, as opposed to an FAI message.
    public static final int Normal = 1;

    //The message is an FAI message.
    public static final int FolderAssociatedInformation = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MessageKind.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), Normal);
                addConstant(StringDecoder.decode(new byte[]{}), FolderAssociatedInformation);
            }});
    }

    private MessageKind() {}
}

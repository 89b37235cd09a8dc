/*
 * Defines the two message-kind values, 0x1 and 0x2, and registers them as a flagged enumeration of
 * MessageKind with Integer values; each value is a distinct power of two, so each has its own bit.
 */
package com.aspose.email;

/**
 Represents a kind of messages.
*/
public final class MessageKind extends com.aspose.email.system.Enum
{
    private MessageKind()
    {
    }

    /**
     Normal message.
    */
    public static final int Normal = 0x1;

    /**
     Hidden associated message
    */
    public static final int FolderAssociatedInformation = 0x2;

    static
    {
        // The static block runs once, when the class is first loaded, so the names are registered
        // before any lookup through the base Enum.
        register(new FlaggedEnum(MessageKind.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Normal);
                addConstant(StringDecoder.decode(new byte[]{}), FolderAssociatedInformation);

            }
        }
        );

    }
}
